/*
 * Drives the inspection images screen from one inflated layout: a single-column grid of image
 * cells, plus a default button bar and an edit bar that setSelectionMode swaps. The tab is both
 * the click listener for every button and the cell listener for ImageCellAdapter, and it turns
 * each click into the matching InspectionImagesListener callback on every registered listener
 * rather than acting itself. Callers supply data through setModel and push state in through the
 * show, hide, enable and refresh methods. The only state the tab keeps is the selection-mode flag,
 * which cells read through isSelectionMode.
 */
package app.images;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;

import app.fragments.ListeningFragment;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.photo.GpsStatus;

import app.util2.DrawableExtensionsKt;
import app.util2.LocationStatusColorsKt;

public final class InspectionImagesTab extends ListeningFragment implements View.OnClickListener, InspectionImageCellListener {
    /**
     * Only setSelectionMode changes this, and cells read it through isSelectionMode.
     */
    private boolean selectionMode;
    /**
     * Last model passed to setModel; the adapter receives the same object as its data source.
     */
    private InspectionImagesModel imageModel;
    private final Resources resources;
    /**
     * Inflated once in the constructor; every view getter searches inside it.
     */
    private final View rootView;

    public InspectionImagesTab(LayoutInflater inflater, Resources resources, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // With attachToRoot false, parent only supplies layout parameters and the view is not
        // added to it here.
        View inflate = inflater.inflate(R.layout.inspection_images_tab, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…                   false)");
        this.rootView = inflate;
        // The adapter gets this tab as its cell listener, so cell taps arrive in onCellClicked and
        // cells can query isSelectionMode.
        getRecyclerView().setAdapter(new ImageCellAdapter(this));
        // A span count of 1 lays the cells out in one column.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getHostContext(), 1));
        getLocationStatusLabel().setOnClickListener(this);
        getEditButton().setOnClickListener(this);
        getCameraButton().setOnClickListener(this);
        getGpsScreenshotButton().setOnClickListener(this);
        // These five buttons have no typed getter and are looked up directly; like the views
        // above, they all share onClick for dispatch.
        getRootView().findViewById(R.id.setLabelButton).setOnClickListener(this);
        getRootView().findViewById(R.id.deleteButton).setOnClickListener(this);
        getRootView().findViewById(R.id.toggleAllButton).setOnClickListener(this);
        getRootView().findViewById(R.id.doneButton).setOnClickListener(this);
        getRootView().findViewById(R.id.markForReuploadButton).setOnClickListener(this);
    }

    /**
     * Each view getter searches rootView on every call rather than caching the result; if the ID
     * is missing from the layout, the null check throws.
     */
    private final Button getCameraButton() {
        View findViewById = getRootView().findViewById(R.id.cameraButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.cameraButton)");
        return (Button) findViewById;
    }

    private final View getDefaultButtonBar() {
        View findViewById = getRootView().findViewById(R.id.defaultButtonBar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.defaultButtonBar)");
        return findViewById;
    }

    private final Button getEditButton() {
        View findViewById = getRootView().findViewById(R.id.editButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.editButton)");
        return (Button) findViewById;
    }

    private final View getEditButtonBar() {
        View findViewById = getRootView().findViewById(R.id.editButtonBar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.editButtonBar)");
        return findViewById;
    }

    private final Button getGpsScreenshotButton() {
        View findViewById = getRootView().findViewById(R.id.gpsScreenshotButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.gpsScreenshotButton)");
        return (Button) findViewById;
    }

    private final TextView getLocationStatusLabel() {
        View findViewById = getRootView().findViewById(R.id.locationStatusLabel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.locationStatusLabel)");
        return (TextView) findViewById;
    }

    private final Button getMarkForReuploadButton() {
        View findViewById = getRootView().findViewById(R.id.markForReuploadButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.markForReuploadButton)");
        return (Button) findViewById;
    }

    private final RecyclerView getRecyclerView() {
        View findViewById = getRootView().findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.recyclerView)");
        return (RecyclerView) findViewById;
    }

    private final void showEditButtonBar() {
        // The hidden bar keeps its space so the swapped-in bar does not shift the layout.
        getDefaultButtonBar().setVisibility(View.INVISIBLE);
        getEditButtonBar().setVisibility(View.VISIBLE);
    }

    /**
     * Affects only the camera button; the GPS screenshot button is handled separately by
     * showLimitReached and hideLimitReached.
     */
    public final void disableAddPhotos() {
        getCameraButton().setEnabled(false);
    }

    /**
     * The only effect is to disable the GPS screenshot button; hideLimitReached enables it again.
     */
    public final void showLimitReached() {
        getGpsScreenshotButton().setEnabled(false);
    }

    public final void enableAddPhotos() {
        getCameraButton().setEnabled(true);
    }

    public final void hideLimitReached() {
        getGpsScreenshotButton().setEnabled(true);
    }

    public final void showReadOnly() {
        // Both bars removed entirely, freeing their space.
        getDefaultButtonBar().setVisibility(View.GONE);
        getEditButtonBar().setVisibility(View.GONE);
    }

    public final void hideLocationStatus() {
        // The space the label takes up stays reserved.
        getLocationStatusLabel().setVisibility(View.INVISIBLE);
    }

    /**
     * Removes the mark-for-reupload button without keeping its space; showFollowUp shows it again.
     */
    public final void hideFollowUp() {
        getMarkForReuploadButton().setVisibility(View.GONE);
    }

    /**
     * Rebinds every cell instead of diffing, which is how selection changes and model rebuilds
     * reach the screen; a null adapter is skipped.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void refreshImages() {
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The status helpers return color resource IDs, which are resolved against the host context
     * here before the label's background is tinted and its text colored.
     */
    public final void setLocationStatus(GpsStatus locationStatus) {
        Intrinsics.checkNotNullParameter(locationStatus, "locationStatus");
        int bgColor = ContextCompat.getColor(getHostContext(), LocationStatusColorsKt.getStatusBackgroundColor(locationStatus));
        int textColor = ContextCompat.getColor(getHostContext(), LocationStatusColorsKt.getStatusTextColor(locationStatus));
        DrawableExtensionsKt.setTint(getLocationStatusLabel().getBackground(), bgColor);
        getLocationStatusLabel().setTextColor(textColor);
    }

    /**
     * The bars are swapped first, then every cell is rebound so each one reads the new flag;
     * leaving selection mode does not clear any cell's selection here.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            showEditButtonBar();
        } else {
            showEditControls();
        }
        refreshImages();
    }

    /**
     * The model reaches the adapter only if the adapter is an ImageCellAdapter; nothing is rebound
     * here.
     */
    public final void setModel(InspectionImagesModel model) {
        this.imageModel = model;
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        ImageCellAdapter imageCellAdapter = adapter instanceof ImageCellAdapter ? (ImageCellAdapter) adapter : null;
        if (imageCellAdapter != null) {
            imageCellAdapter.setDataSource(model);
        }
    }

    /**
     * The reverse of showEditButtonBar: the default bar becomes visible and the edit bar is hidden
     * but keeps its space.
     */
    public final void showEditControls() {
        getDefaultButtonBar().setVisibility(View.VISIBLE);
        getEditButtonBar().setVisibility(View.INVISIBLE);
    }

    public final void showLocationStatus() {
        getLocationStatusLabel().setVisibility(View.VISIBLE);
    }

    public final void showFollowUp() {
        getMarkForReuploadButton().setVisibility(View.VISIBLE);
    }

    /**
     * Each branch calls the same callback on every registered listener, in getListeners order.
     * Every listener is cast to InspectionImagesListener, so a listener of any other type throws
     * ClassCastException. Any other view ID is ignored.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.cameraButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onCameraClicked();
                }
                break;
            }
            case R.id.deleteButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onDeleteClicked();
                }
                break;
            }
            case R.id.doneButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onDoneClicked();
                }
                break;
            }
            case R.id.editButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onEditClicked();
                }
                break;
            }
            case R.id.gpsScreenshotButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onGpsScreenshotClicked();
                }
                break;
            }
            case R.id.locationStatusLabel: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onLocationStatusClicked();
                }
                break;
            }
            case R.id.markForReuploadButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onMarkForReuploadClicked();
                }
                break;
            }
            case R.id.setLabelButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onSetLabelClicked();
                }
                break;
            }
            case R.id.toggleAllButton: {
                Iterator iterator = getListeners().iterator();
                while (iterator.hasNext()) {
                    ((InspectionImagesListener) iterator.next()).onToggleAllClicked();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Forwards the cell's wrapped image rather than the cell model, so listeners receive the
     * record without its selected flag.
     */
    @Override
    public void onCellClicked(InspectionImageCellModel inspectionImageCellModel) {
        Intrinsics.checkNotNullParameter(inspectionImageCellModel, "inspectionImageCellModel");
        Iterator iterator = getListeners().iterator();
        while (iterator.hasNext()) {
            ((InspectionImagesListener) iterator.next()).onImageClicked(inspectionImageCellModel.getInspectionImage());
        }
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    /**
     * Answers cells that hold this tab as their InspectionImageCellListener.
     */
    @Override
    public boolean isSelectionMode() {
        return this.selectionMode;
    }
}
