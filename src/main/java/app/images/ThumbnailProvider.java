/*
 * Looks up the thumbnail ImageView (R.id.thumbnail) in an ImageCellHolder's itemView. The holder
 * caches it lazily, so every bind decodes into the same view found once.
 */
package app.images;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThumbnailProvider extends Lambda<ImageView> implements Function0<ImageView> {
    ThumbnailProvider(ImageCellHolder imageCellHolder) {
        super(0);
        this.this$0 = imageCellHolder;
    }

    final ImageCellHolder this$0;

    @Override // kotlin.jvm.functions.Function0
    public final ImageView invoke() {
        return (ImageView) this.this$0.itemView.findViewById(R.id.thumbnail);
    }
}
