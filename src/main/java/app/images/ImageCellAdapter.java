/*
 * RecyclerView adapter for the inspection images list, built on FlexibleRecyclerViewAdapter with
 * the cell-type map from ImageCellTypes. After the base class creates a holder, image cells
 * receive the listener that handles their clicks and answers selection-mode queries.
 */
package app.images;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.FlexibleRecyclerViewAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCellAdapter extends FlexibleRecyclerViewAdapter {
    /**
     * Shared instance whose only use here is building the cell-type map for the base constructor.
     */
    public static final ImageCellTypes Companion = new ImageCellTypes(null);
    private final InspectionImageCellListener imageCellDelegate;

    public ImageCellAdapter(InspectionImageCellListener inspectionImageCellListener) {
        super(ImageCellTypes.getCellTypes(Companion));
        Intrinsics.checkNotNullParameter(inspectionImageCellListener, "imageCellDelegate");
        this.imageCellDelegate = inspectionImageCellListener;
    }

    @Override // app.cells.FlexibleRecyclerViewAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        // The base class also returns header and label holders. Only ImageCellHolder instances get
        // the delegate; all other holders are returned unchanged.
        ImageCellHolder imageCellHolder = onCreateViewHolder instanceof ImageCellHolder ? (ImageCellHolder) onCreateViewHolder : null;
        if (imageCellHolder != null) {
            imageCellHolder.setDelegate(this.imageCellDelegate);
        }
        return onCreateViewHolder;
    }
}
