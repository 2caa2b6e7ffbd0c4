/*
 * Cell built from events_only_flag_cell that shows the text of a TextModel. Its TextView comes
 * from a lazy holder, and getTextView throws if that lookup returned null.
 */
package app.inspection.ui4;

import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class EventsOnlyFlagCell extends BaseViewHolder implements CellBinder {
    private final Lazy textViewHolder = LazyKt.lazy(new EventsFlagTextViewProvider(this));

    private final TextView getTextView() {
        Object value = this.textViewHolder.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
        return (TextView) value;
    }

    public EventsOnlyFlagCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.events_only_flag_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
        TextModel textModel = obj instanceof TextModel ? (TextModel) obj : null;
        // A model that is not a TextModel leaves whatever text the recycled cell showed before.
        if (textModel == null) {
            return;
        }
        getTextView().setText(textModel.getText());
    }
}
