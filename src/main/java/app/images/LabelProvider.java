/*
 * Looks up the file-name TextView (R.id.imageLabel) in an ImageCellHolder's itemView. Because the
 * holder's lazy label field calls this, the search runs once per holder.
 */
package app.images;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LabelProvider extends Lambda<TextView> implements Function0<TextView> {
    LabelProvider(ImageCellHolder imageCellHolder) {
        super(0);
        this.this$0 = imageCellHolder;
    }

    final ImageCellHolder this$0;

    @Override // kotlin.jvm.functions.Function0
    public final TextView invoke() {
        return (TextView) this.this$0.itemView.findViewById(R.id.imageLabel);
    }
}
