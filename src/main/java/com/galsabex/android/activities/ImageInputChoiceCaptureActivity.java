/*
 * Lets the user pick images for one input of an inspection, or take new photos for it, and then
 * returns the choice to the calling screen. onCreate inflates the binding, opens the database,
 * loads CaptureSelectionViewModel with the intent's inspection id and earlier selected ids, lays
 * out the grid and the min/max labels, and observes the view model's image and completion data.
 * The running total is the number of selected entries in getImagesData() plus the size of
 * getImages(); the label colours and the done button both depend on it. binding and
 * locationProvider are assigned in onCreate and must not be read before it runs.
 */
package com.galsabex.android.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.binding.ImageInputChoiceCaptureActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.inspection3.ImageInputIntents;
import app.inspections.store.AppFileLocator;
import app.labels.LabelAdapter;
import app.labels.LabelItemListener;
import kotlin.collections.CollectionsKt;
import app.media.viewmodel.CaptureSelectionViewModel;
import app.media.viewmodel.SelectableImage;
import app.photo.LocationProvider;
import app.photo.PhotoCapture;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.utils.FixedColumnWidthLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ImageInputChoiceCaptureActivity extends AppCompatActivity implements View.OnClickListener, LabelItemListener {
    public static final ImageInputIntents Companion = new ImageInputIntents(null);
    /**
     * Assigned once in onCreate; every read below goes through
     * throwUninitializedPropertyAccessException if it is still null.
     */
    private ImageInputChoiceCaptureActivityBinding binding;
    /**
     * Built together with the activity around a CaptureSubmitAction bound to it; onCreate later
     * calls initialize with the fragment manager and the saved state.
     */
    private final PhotoCapture captureController = new PhotoCapture(this, new CaptureSubmitAction(this));
    /**
     * Assigned in onCreate with the arguments 900 and 500; onResume starts its tracking and
     * onPause stops it.
     */
    private LocationProvider locationProvider;
    /**
     * CaptureViewModelProvider runs on the first getViewModel call, which is the load call in
     * onCreate; the same instance is returned after that.
     */
    private final Lazy viewModel = LazyKt.lazy(new CaptureViewModelProvider(this));

    /**
     * Computed once on first use. Null means there is no lower bound: the min label is hidden and
     * its colouring is skipped.
     */
    private final Lazy minSelection = LazyKt.lazy(new MinCountProvider(this));

    private final CaptureSelectionViewModel getViewModel() {
        return (CaptureSelectionViewModel) viewModel.getValue();
    }

    /**
     * Static bridges visible within the package, so helper classes in it that hold this activity
     * can reach its private state and methods.
     */
    static CaptureSelectionViewModel getViewModelOf(ImageInputChoiceCaptureActivity activity) {
        return activity.getViewModel();
    }

    static ImageInputChoiceCaptureActivityBinding getBinding(ImageInputChoiceCaptureActivity activity) {
        return activity.binding;
    }

    static void showImages(ImageInputChoiceCaptureActivity activity, List list) {
        activity.showImages(list);
    }

    static void updateCountColors(ImageInputChoiceCaptureActivity activity) {
        activity.updateCountColors();
    }

    static void refreshUiOf(ImageInputChoiceCaptureActivity activity) {
        activity.refreshUi();
    }

    static void hideMagnifierOf(ImageInputChoiceCaptureActivity activity) {
        activity.hideMagnifier();
    }

    private final Integer getMinSelection() {
        return (Integer) minSelection.getValue();
    }

    /**
     * Computed once on first use. Null means there is no upper bound: the max label is hidden and
     * updateDoneEnabled leaves the done button as it is.
     */
    private final Lazy maxSelection = LazyKt.lazy(new MaxCountProvider(this));

    private final Integer getMaxSelection() {
        return (Integer) maxSelection.getValue();
    }

    /**
     * Reports whether GPS is enabled; this throws if it is called before onCreate has created
     * locationProvider.
     */
    private final boolean isLocationAvailable() {
        LocationProvider locationProvider = this.locationProvider;
        if (locationProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationProvider");
            locationProvider = null;
        }
        return locationProvider.isGpsEnabled();
    }

    private final void startLocationUpdates() {
        // Tracking starts only when GPS is reported enabled; onPause calls stopTracking whether or
        // not tracking was started.
        if (isLocationAvailable()) {
            LocationProvider locationProvider = this.locationProvider;
            if (locationProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationProvider");
                locationProvider = null;
            }
            locationProvider.startTracking();
        }
    }

    /**
     * Enabled only while the magnified view is showing (see showMagnifier and hideMagnifier).
     * While it is disabled the dispatcher skips it, so the back press goes to the next handler.
     */
    private final BackPressCallback backPressedCallback = new BackPressCallback(this);

    private final long getInspectionId() {
        // Gives -1 when the launching intent has no InspectionId extra.
        return getIntent().getLongExtra("InspectionId", -1L);
    }

    private final List getSelectedImageIds() {
        List list = getIntent().getStringArrayListExtra("SelectedImageIds");
        // Falls back to an empty list when the extra is missing, so load always gets a list.
        return list != null ? list : CollectionsKt.emptyList();
    }

    private final void setupViews() {
        // One column is the cell size plus a margin on each side. For example, a 100px cell with
        // 4px margins gives 108px, and a 1080px wide screen fits 1080 / 108 = 10 columns.
        float columnWidth = getResources().getDimension(com.galsabex.android.R.dimen.image_input_choice_cell_size) + 2 * getResources().getDimension(com.galsabex.android.R.dimen.image_input_choice_cell_margin);
        // The cast truncates, and max keeps at least one column: a 90px screen gives 0.83, which
        // truncates to 0 and is raised to 1.
        int columnCount = Math.max(1, (int) (getResources().getDisplayMetrics().widthPixels / columnWidth));
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.recyclerView.setLayoutManager(new FixedColumnWidthLayoutManager(this, columnCount));
        // All four views send clicks to onClick, which tells them apart by identity.
        Iterable clickableViews = CollectionsKt.listOf(new View[]{binding.doneButton, binding.newPhotoButton, binding.cancelButton, binding.magnifiedImageView});
        Iterator iterator = clickableViews.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).setOnClickListener(this);
        }
        // With no minimum the label is made INVISIBLE rather than GONE, so it still takes its
        // space in the layout.
        if (getMinSelection() == null) {
            binding.minLabel.setVisibility(View.INVISIBLE);
        } else {
            TextView textView = binding.minLabel;
            String string = getResources().getString(com.galsabex.android.R.string.min_x);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.min_x)");
            // min_x is a format string that takes one argument, the minimum count.
            String string2 = String.format(string, Arrays.copyOf(new Object[]{getMinSelection()}, 1));
            Intrinsics.checkNotNullExpressionValue(string2, "format(format, *args)");
            textView.setText(string2);
        }
        // With no maximum the max label also stays INVISIBLE and keeps its space; returning here
        // only skips its text, since it is the last step.
        if (getMaxSelection() == null) {
            binding.maxLabel.setVisibility(View.INVISIBLE);
            return;
        }
        TextView textView2 = binding.maxLabel;
        String string3 = getResources().getString(com.galsabex.android.R.string.max_x);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.max_x)");
        String string4 = String.format(string3, Arrays.copyOf(new Object[]{getMaxSelection()}, 1));
        Intrinsics.checkNotNullExpressionValue(string4, "format(format, *args)");
        textView2.setText(string4);
    }

    private final void showMagnifier() {
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.magnifiedImageView.setVisibility(View.VISIBLE);
        // Enables back-press interception for as long as the magnifier is open.
        backPressedCallback.setEnabled(true);
    }

    private final void hideMagnifier() {
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.magnifiedImageView.setVisibility(View.GONE);
        // Disabling the callback gives back presses their default handling again.
        backPressedCallback.setEnabled(false);
    }

    private final void cancel() {
        // Result code 0 is RESULT_CANCELED, and no data Intent is sent back.
        setResult(0);
        finish();
    }

    private final void done() {
        List list = (List) getViewModel().getImagesData().getValue();
        // If either image list has not loaded yet, this returns and the screen stays open with no
        // result set.
        if (list == null) {
            return;
        }
        List list2 = getViewModel().getImages();
        if (list2 == null) {
            return;
        }
        ArrayList selectedImages = new ArrayList();
        for (Object element : list) {
            if (((SelectableImage) element).isSelected()) {
                selectedImages.add(element);
            }
        }
        // The capacity hint is the size of the selected list; 10 is used only when the argument is
        // not a Collection.
        Collection selectedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedImages, 10));
        Iterator iterator = selectedImages.iterator();
        while (iterator.hasNext()) {
            selectedNames.add(((SelectableImage) iterator.next()).getName());
        }
        // Selected names come first, followed by every entry of getImages(), and duplicates are
        // kept. For example, selected a and b with images [c] gives [a, b, c].
        ArrayList imageIds = new ArrayList((Collection) CollectionsKt.plus(selectedNames, (Iterable) list2));
        Intent result = new Intent();
        // InputName is copied from the starting intent into the result unchanged, or null if it
        // was never given.
        result.putExtra("InputName", getIntent().getStringExtra("InputName"));
        result.putExtra("SelectedImageIds", imageIds);
        // -1 is RESULT_OK.
        setResult(-1, result);
        finish();
    }

    private final void toggleMagnifier() {
        // Only hides the magnifier; onLabelMagnified is where it gets shown.
        hideMagnifier();
    }

    private final void capturePhoto() {
        InspectionW inspection = getInspection();
        // Does nothing until the view model has published an inspection.
        if (inspection == null) {
            return;
        }
        this.captureController.startCapture(inspection);
    }

    /**
     * Called on each resume and after each selection change, so both buttons follow the current
     * selection and photo limit.
     */
    private final void refreshUi() {
        updateDoneEnabled();
        updateNewPhotoEnabled();
    }

    private final void updateDoneEnabled() {
        Integer value = getMaxSelection();
        // With no maximum the method returns early and the done button keeps whatever state it
        // already had. The minimum is not checked here.
        if (value == null) {
            return;
        }
        int maxResults = value.intValue();
        List list = (List) getViewModel().getImagesData().getValue();
        if (list == null) {
            return;
        }
        List images = getViewModel().getImages();
        if (images == null) {
            return;
        }
        int selectedCount = 0;
        for (Object element : list) {
            // Counts the selected entries; the sign test throws if the count wraps past
            // Integer.MAX_VALUE.
            if (((SelectableImage) element).isSelected() && ++selectedCount < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        int numResults = selectedCount + images.size();
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Example: 2 selected entries plus 1 image gives 4 - 1 = 3 when 1 is subtracted? No: 2 + 1
        // = 3, which is enabled with a maximum of 3 and disabled with a maximum of 2.
        binding.doneButton.setEnabled(numResults <= maxResults);
    }

    // Highlights the min/max labels depending on whether the current selection count satisfies them.
    private final void updateCountColors() {
        List list = (List) getViewModel().getImagesData().getValue();
        if (list == null) {
            return;
        }
        List images = getViewModel().getImages();
        if (images == null) {
            return;
        }
        int sum = 0;
        for (Object element : list) {
            if (((SelectableImage) element).isSelected() && ++sum < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }
        // Same total as in updateDoneEnabled: selected entries plus the size of getImages().
        int size = sum + images.size();
        Number minResults = getMinSelection();
        if (minResults != null) {
            ImageInputChoiceCaptureActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            // Meeting the minimum exactly counts as satisfied. With a minimum of 3, a total of 3
            // gives the primary colour with white text, and a total of 2 gives the yellow
            // highlight with red text.
            if (minResults.intValue() <= size) {
                binding.minLabel.setBackgroundResource(com.galsabex.android.R.color.primaryColor);
                binding.minLabel.setTextColor(ContextCompat.getColor(this, com.galsabex.android.R.color.white));
            } else {
                binding.minLabel.setBackgroundResource(com.galsabex.android.R.color.yellowHighlight);
                binding.minLabel.setTextColor(ContextCompat.getColor(this, com.galsabex.android.R.color.red));
            }
        }
        Number maxResults = getMaxSelection();
        if (maxResults != null) {
            ImageInputChoiceCaptureActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding = null;
            }
            // Reaching the maximum exactly still counts as satisfied; only a total above it
            // switches the label to the yellow highlight with red text.
            if (size <= maxResults.intValue()) {
                binding.maxLabel.setBackgroundResource(com.galsabex.android.R.color.primaryColor);
                binding.maxLabel.setTextColor(ContextCompat.getColor(this, com.galsabex.android.R.color.white));
            } else {
                binding.maxLabel.setBackgroundResource(com.galsabex.android.R.color.yellowHighlight);
                binding.maxLabel.setTextColor(ContextCompat.getColor(this, com.galsabex.android.R.color.red));
            }
        }
    }

    private final void updateNewPhotoEnabled() {
        InspectionW inspection = getInspection();
        // Before the inspection loads, the new-photo button keeps its current enabled state.
        if (inspection == null) {
            return;
        }
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.newPhotoButton.setEnabled(inspection.isUnderPhotoLimit());
    }

    private final void showImages(List list) {
        ImageInputChoiceCaptureActivityBinding binding = null;
        // A null list clears the grid by removing its adapter.
        if (list == null) {
            ImageInputChoiceCaptureActivityBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = binding2;
            }
            binding.recyclerView.setAdapter(null);
            return;
        }
        ImageInputChoiceCaptureActivityBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = binding3;
        }
        // Each non-null list gets a new LabelAdapter with this activity as its listener, which
        // replaces the previous adapter.
        binding.recyclerView.setAdapter(new LabelAdapter(list, this));
    }

    public final InspectionW getInspection() {
        return (InspectionW) getViewModel().getInspectionData().getValue();
    }

    @Override
    public void onClick(View view) {
        ImageInputChoiceCaptureActivityBinding binding = this.binding;
        ImageInputChoiceCaptureActivityBinding binding2 = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The clicked view is compared by identity with each bound view in turn. The first match
        // handles the click, and a view that matches none of them is ignored.
        if (Intrinsics.areEqual(view, binding.doneButton)) {
            done();
            return;
        }
        ImageInputChoiceCaptureActivityBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        if (Intrinsics.areEqual(view, binding3.newPhotoButton)) {
            capturePhoto();
            return;
        }
        ImageInputChoiceCaptureActivityBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        if (Intrinsics.areEqual(view, binding4.cancelButton)) {
            cancel();
            return;
        }
        ImageInputChoiceCaptureActivityBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding2 = binding5;
        }
        if (Intrinsics.areEqual(view, binding2.magnifiedImageView)) {
            toggleMagnifier();
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public void onLabelSelected(LabelAdapter adapter, SelectableImage imageModel) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(imageModel, "imageModel");
        // Flips the selection on the shared SelectableImage in place, so the adapter and the view
        // model's list both see the change.
        imageModel.setSelected(!imageModel.isSelected());
        // The whole grid is redrawn because only this one model changed and no position is
        // available here.
        adapter.notifyDataSetChanged();
        // Both the label colours and the button states depend on the new selected count, so both
        // are recomputed.
        updateCountColors();
        refreshUi();
    }

    @Override
    public void onLabelMagnified(LabelAdapter adapter, SelectableImage imageModel) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(imageModel, "imageModel");
        File sourceFile = imageModel.getFile();
        // The tapped image's file goes to the view model through addImageFromFile before the
        // magnified view is made visible.
        getViewModel().addImageFromFile(sourceFile);
        showMagnifier();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageInputChoiceCaptureActivityBinding inflated = ImageInputChoiceCaptureActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        // binding has to be set before setupViews and every click or observer callback that reads
        // it.
        binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        setContentView(inflated.getRoot());
        // The view model's load gets database access through this connection, wrapped in
        // DaoProviderActiveRecord.
        org.kroz.activerecord.a_2 db = DBManager.openConnectionWithDefault(DBManager.INSTANCE, this, null, 2, null);
        DaoProviderActiveRecord record = new DaoProviderActiveRecord(db);
        AppFileLocator fileLocator = new AppFileLocator(this);
        // savedInstanceState is passed together with the intent's ids; onSaveInstanceState writes
        // the selection into that bundle through saveSelectedImageIds.
        getViewModel().load(record, fileLocator, getInspectionId(), getSelectedImageIds(), savedInstanceState);
        setupViews();
        // The observers are attached after load and setupViews, so the first value delivered finds
        // the grid's layout manager and the labels already set up.
        getViewModel().getImagesData().observe(this, new FunctionObserver(new CapturedImagesHandler(this)));
        getViewModel().getCompletedData().observe(this, new FunctionObserver(new PreviewBitmapHandler(this)));
        this.locationProvider = new LocationProvider(this, 900, 500);
        // Added without a lifecycle owner, so the callback stays registered and only its enabled
        // flag decides whether it acts.
        getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
        PhotoCapture photoCapture = this.captureController;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The capture controller gets the fragment manager and the saved state last, after the
        // view model and views are ready.
        photoCapture.initialize(this, supportFragmentManager, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so GPS tracking and the button states are checked again each time
        // the screen comes back to the foreground.
        startLocationUpdates();
        refreshUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationProvider locationProvider = this.locationProvider;
        if (locationProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationProvider");
            locationProvider = null;
        }
        // Runs on every pause, even if GPS was off and tracking never started.
        locationProvider.stopTracking();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Saves the current selection into the bundle that onCreate passes back to load after the
        // activity is recreated.
        getViewModel().saveSelectedImageIds(outState);
    }
}
