/*
 * Looks up the selection checkbox (R.id.checkbox) in an ImageCellHolder's itemView. The holder
 * wraps this in a lazy value, so the search runs only once per holder, on first use.
 */
package app.images;

import android.widget.CheckBox;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CheckBoxProvider extends Lambda<CheckBox> implements Function0<CheckBox> {
    CheckBoxProvider(ImageCellHolder imageCellHolder) {
        super(0);
        this.this$0 = imageCellHolder;
    }

    final ImageCellHolder this$0;

    @Override // kotlin.jvm.functions.Function0
    public final CheckBox invoke() {
        return (CheckBox) this.this$0.itemView.findViewById(R.id.checkbox);
    }
}
