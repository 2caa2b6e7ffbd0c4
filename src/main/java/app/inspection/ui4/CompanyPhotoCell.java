/*
 * Shows a PhotoModel's bitmap in a cell built from company_property_photo_cell, stretched to the
 * parent's usable width. bind runs each bitmap through scaleToWidth before setting it. The image
 * view is obtained through a lazy holder.
 */
package app.inspection.ui4;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CompanyPhotoCell extends BaseViewHolder implements CellBinder {
    private final ViewGroup parentView;
    private final Lazy imageView = LazyKt.lazy(new ImageViewProvider(this));

    private final ImageView getImageView() {
        return (ImageView) this.imageView.getValue();
    }

    public CompanyPhotoCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.company_property_photo_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        this.parentView = viewGroup;
    }

    // scales the bitmap to the parent's width minus the image view's horizontal margins, keeping its aspect ratio
    private final Bitmap scaleToWidth(Bitmap bitmap) {
        ViewGroup.LayoutParams layoutParams = getImageView().getLayoutParams();
        // Margins count only when the view's params are FrameLayout.LayoutParams; any other type
        // contributes zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        int marginStart = (marginLayoutParams == null ? 0 : marginLayoutParams.getMarginStart()) + (marginLayoutParams == null ? 0 : marginLayoutParams.getMarginEnd());
        // width holds the aspect ratio. A 1000x500 bitmap gives 2.0, and with a 1080 px parent and
        // 20 px margins on each side the result is 1040 x 520.
        float width = (float) bitmap.getWidth() / bitmap.getHeight();
        int width2 = this.parentView.getWidth() - marginStart;
        float scaledWidth = width2;
        // createScaledBitmap rejects a width or height of zero or less, so the parent must already
        // be laid out wider than its margins.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width2, (int) (scaledWidth / width), true);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(bitma…                    true)");
        return createScaledBitmap;
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
        PhotoModel photoModel = obj instanceof PhotoModel ? (PhotoModel) obj : null;
        Bitmap bitmap = photoModel != null ? photoModel.getBitmap() : null;
        // A model that is not a PhotoModel clears the image, so a recycled cell does not keep the
        // previous photo.
        if (bitmap != null) {
            Bitmap scaleToWidth = scaleToWidth(bitmap);
            getImageView().setImageBitmap(scaleToWidth);
            return;
        }
        getImageView().setImageBitmap(null);
    }
}
