/*
 * Row holder for the per-label counts of server-only images: it inflates server_image_labels_cell
 * and fills its one text view from a TextWithIndex.
 */
package app.images;

import android.view.ViewGroup;
import android.widget.TextView;

import app.cells.CellBinder;

import com.galsabex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.labels.BaseViewHolder;

public final class ServerImageLabelsViewHolder extends BaseViewHolder implements CellBinder {
    /**
     * The lookup runs on the first getTextView call, after the item view has been inflated by the
     * super constructor.
     */
    private final Lazy textView$delegate = LazyKt.lazy(new ItemTextViewLookup(this));

    public ServerImageLabelsViewHolder(ViewGroup parent) {
        super(parent, R.layout.server_image_labels_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    private final TextView getTextView() {
        Object value = this.textView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-textView>(...)");
        return (TextView) value;
    }

    /**
     * A model of any other type is ignored and the row keeps its previous text. The format string
     * receives the count, stored as the index, first and the label text second, for example 2 and
     * Roof.
     */
    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        TextWithIndex textWithIndex = model instanceof TextWithIndex ? (TextWithIndex) model : null;
        if (textWithIndex != null) {
            getTextView().setText(getContext().getResources().getString(R.string.server_image_label_count, Integer.valueOf(textWithIndex.getIndex()), textWithIndex.getText()));
        }
    }
}
