/*
 * Shows an InstructionsModel's text on the yellowHighlight background when the model is
 * highlighted, and on the default background otherwise. Both colours are resolved once in the
 * constructor, so bind only looks up the label and applies them.
 */
package app.inspection.ui4;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;

public final class InstructionsCell extends BaseViewHolder implements CellBinder {
    private final int defaultBackgroundColor;
    private final int highlightColor;

    public InstructionsCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.instructions_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int defaultColor = ContextCompat.getColor(getContext(), R.color.defaultBackgroundColor);
        this.defaultBackgroundColor = defaultColor;
        this.highlightColor = ContextCompat.getColor(getContext(), R.color.yellowHighlight);
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
        TextView textView = (TextView) this.itemView.findViewById(R.id.instructionsLabel);
        // A missing label, or a model of another type, returns before anything changes, leaving
        // the previous text and background.
        if (textView == null) {
            return;
        }
        InstructionsModel instructionsModel = obj instanceof InstructionsModel ? (InstructionsModel) obj : null;
        if (instructionsModel == null) {
            return;
        }
        textView.setText(instructionsModel.getText());
        // The background is set on both paths, so a recycled cell loses any earlier highlight.
        if (instructionsModel.isHighlighted()) {
            textView.setBackgroundColor(this.highlightColor);
        } else {
            textView.setBackgroundColor(this.defaultBackgroundColor);
        }
    }
}
