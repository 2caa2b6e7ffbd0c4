/*
 * Row holder for LabelAdapter that shows an image file's thumbnail, a magnifying-glass icon and a
 * check mark. bindModel stores the SelectableImage and fills the views. A tap on the row or on the
 * magnifying glass is forwarded to the adapter's delegate, together with the adapter and the
 * stored image. The three image views are found lazily through ThumbnailView, MagnifyingGlassView
 * and CheckMarkView.
 */
package app.labels;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.viewmodel.SelectableImage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final LabelAdapter adapter;
    /**
     * Null until the first bindModel, and onClick ignores taps until then.
     */
    private SelectableImage selectedModel;
    private final Lazy thumbnailLazy;
    private final Lazy magnifyingGlassLazy;
    private final Lazy checkMarkLazy;
    public static final ImageInputChoiceInflater Companion = ImageInputChoiceInflater.INSTANCE;

    public LabelViewHolder(LabelAdapter labelAdapter, ViewGroup viewGroup) {
        // The row view is inflated by ImageInputChoiceInflater into the parent.
        super(Companion.inflate(viewGroup));
        Intrinsics.checkNotNullParameter(labelAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        adapter = labelAdapter;
        thumbnailLazy = LazyKt.lazy(new ThumbnailView(this));
        magnifyingGlassLazy = LazyKt.lazy(new MagnifyingGlassView(this));
        checkMarkLazy = LazyKt.lazy(new CheckMarkView(this));
        itemView.setOnClickListener(this);
        // This forces the magnifying-glass lookup now, so its lazy must already exist above. The
        // same listener serves both views, and onClick tells them apart.
        getMagnifyingGlassImageView().setOnClickListener(this);
    }

    private final ImageView getThumbnailImageView() {
        Object value = thumbnailLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-thumbnailImageView>(...)");
        return (ImageView) value;
    }

    private final ImageView getMagnifyingGlassImageView() {
        Object value = magnifyingGlassLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-magnifyingGlassImageView>(...)");
        return (ImageView) value;
    }

    private final ImageView getCheckMarkImageView() {
        Object value = checkMarkLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-checkMarkImageView>(...)");
        return (ImageView) value;
    }

    public final void bindModel(SelectableImage imageModel) {
        Intrinsics.checkNotNullParameter(imageModel, "imageModel");
        selectedModel = imageModel;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 decodes a quarter of each side, so a 4000x3000 file becomes a
        // 1000x750 bitmap. If the file cannot be decoded, decodeFile returns null.
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(imageModel.getFile().getAbsolutePath(), options);
        getThumbnailImageView().setImageBitmap(bitmap);
        // Unselected rows take no space for the mark.
        getCheckMarkImageView().setVisibility(imageModel.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        SelectableImage selectableImage = selectedModel;
        if (selectableImage == null) {
            return;
        }
        // Row taps and icon taps are told apart by comparing the clicked view. A click on any
        // other view is ignored.
        if (Intrinsics.areEqual(view, itemView)) {
            adapter.getDelegate().onLabelSelected(adapter, selectableImage);
        } else if (Intrinsics.areEqual(view, getMagnifyingGlassImageView())) {
            adapter.getDelegate().onLabelMagnified(adapter, selectableImage);
        }
    }
}
