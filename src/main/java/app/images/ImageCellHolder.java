/*
 * Binds one inspection image model to a cell: a file-name label tinted by image state, a selection
 * checkbox and a downscaled thumbnail. Each of the three views is found once, through a lazy
 * value, on first access. A tap toggles the checkbox in selection mode and otherwise goes to the
 * listener. Checkbox changes are written back into the bound model, so the last bound model is
 * state shared by both callbacks.
 */
package app.images;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsabex.android.R;

import java.io.File;
import java.lang.ref.WeakReference;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import app.photo.PhotoIo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCellHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private final Lazy checkboxLazy = LazyKt.lazy(new CheckBoxProvider(this));
    private final Lazy thumbnailLazy = LazyKt.lazy(new ThumbnailProvider(this));
    private final Lazy labelLazy = LazyKt.lazy(new LabelProvider(this));
    /**
     * Held weakly so the holder does not keep the listener alive. Once the listener is collected,
     * getDelegate returns null: clicks do nothing and selection mode reads as off.
     */
    private WeakReference<InspectionImageCellListener> delegateRef;
    /**
     * Null until the first bind with a model. Until then, both the click callback and the checkbox
     * callback ignore events.
     */
    private InspectionImageCellModel model;

    public ImageCellHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.inspection_image_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    private final CheckBox getCheckBox() {
        return (CheckBox) this.checkboxLazy.getValue();
    }

    private final TextView getLabel() {
        return (TextView) this.labelLazy.getValue();
    }

    private final ImageView getThumbnail() {
        return (ImageView) this.thumbnailLazy.getValue();
    }

    public final InspectionImageCellListener getDelegate() {
        WeakReference<InspectionImageCellListener> weakReference = this.delegateRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        InspectionImageCellModel inspectionImageCellModel = this.model;
        if (inspectionImageCellModel == null) {
            return;
        }
        // In selection mode a tap toggles the checkbox, which reaches onCheckedChanged, instead of
        // opening the cell.
        if (getCheckBox().getVisibility() == View.VISIBLE) {
            getCheckBox().toggle();
            return;
        }
        InspectionImageCellListener delegate = getDelegate();
        if (delegate != null) {
            delegate.onCellClicked(inspectionImageCellModel);
        }
    }

    public final void setDelegate(InspectionImageCellListener inspectionImageCellListener) {
        // Passing null clears the listener rather than wrapping a null reference.
        this.delegateRef = inspectionImageCellListener == null ? null : new WeakReference<>(inspectionImageCellListener);
    }

    @Override // app.cells.CellBinder
    public void bind(Object obj) {
        InspectionImageCellModel inspectionImageCellModel;
        Intrinsics.checkNotNullParameter(obj, "model");
        // Objects of any other type are ignored, which leaves the previous binding and listeners
        // in place.
        if (obj instanceof InspectionImageCellModel) {
            inspectionImageCellModel = (InspectionImageCellModel) obj;
        } else {
            inspectionImageCellModel = null;
        }
        if (inspectionImageCellModel == null) {
            return;
        }
        // The holder starts receiving taps only after its first bind with a model.
        itemView.setOnClickListener(this);
        // The model is replaced before the checkbox is updated. If a listener from an earlier bind
        // is still attached, setChecked therefore writes the new model's own selected value back
        // into that model, not into the previous one.
        this.model = inspectionImageCellModel;
        getCheckBox().setChecked(inspectionImageCellModel.isSelected());
        getCheckBox().setEnabled(inspectionImageCellModel.isInspectionEditable());
        getCheckBox().setOnCheckedChangeListener(this);
        getLabel().setText(inspectionImageCellModel.getFileName());
        // Server images get one background, pending images a second and all others a third. A
        // model that is both server and pending gets the server color, because that test comes
        // first.
        getLabel().setBackgroundColor(inspectionImageCellModel.isServerImage() ? -3355444 : inspectionImageCellModel.isPending() ? -256 : -1);
        InspectionImageCellListener delegate = getDelegate();
        boolean z = false;
        if (delegate != null) {
            z = delegate.isSelectionMode();
        }
        if (z) {
            // Without a listener, selection mode counts as off.
            getCheckBox().setVisibility(View.VISIBLE);
        } else {
            getCheckBox().setVisibility(View.GONE);
        }
        // Any exception while getting or decoding the file shows the platform's stock report-image
        // drawable instead of a thumbnail.
        try {
            File file = inspectionImageCellModel.getFile();
            getThumbnail().setImageBitmap(PhotoIo.INSTANCE.decodeSampled(file, 100));
        } catch (Exception e) {
            getThumbnail().setImageResource(android.R.drawable.ic_menu_report_image);
        }
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        InspectionImageCellModel inspectionImageCellModel = this.model;
        if (inspectionImageCellModel == null) {
            return;
        }
        // Stores the checkbox state on the bound model. This also runs for toggles made by onClick
        // in selection mode.
        inspectionImageCellModel.setSelected(z);
    }
}
