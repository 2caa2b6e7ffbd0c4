/*
 * A cell that shows a LabelModel in a text view and passes taps on the whole row, with the bound
 * model, to an optional LabelClickListener. bind looks up the label view by id, then applies the
 * text and each style value that is not null.
 */
package app.cells;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleLabelCell extends BaseViewHolder implements CellBinder {

    private LabelModel boundModel;
    private LabelClickListener clickListener;

    public SimpleLabelCell(ViewGroup parent) {
        super(parent, R.layout.simple_label_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");

        final SimpleLabelCell self = this;
        // A tap before the first bind, or with no listener set, does nothing.
        this.itemView.setOnClickListener(view -> handleClick(self, view));
    }

    private static final void handleClick(SimpleLabelCell cell, View view) {
        Intrinsics.checkNotNullParameter(cell, "this$0");
        LabelModel model = cell.boundModel;
        if (model == null) {
            return;
        } else {
            LabelClickListener listener = cell.clickListener;
            if (listener != null) {
                listener.onLabelClick(model);
            }

        }
    }

    public final void setClickListener(LabelClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        TextView view = (TextView) this.itemView.findViewById(R.id.label);
        if (view == null) {
            return;
        }

        LabelModel labelModel;
        if (model instanceof LabelModel) {
            labelModel = (LabelModel) model;
        } else {
            labelModel = null;
        }

        if (labelModel == null) {
            return;
        }

        this.boundModel = labelModel;
        view.setText(labelModel.getText());
        Integer color;
        // Null style values are skipped, not reset, so a recycled cell keeps any color, size,
        // padding or gravity that an earlier model set.
        if ((color = labelModel.getTextColor()) != null) {
            view.setTextColor(color);
        }

        if ((color = labelModel.getBackgroundColor()) != null) {
            view.setBackgroundColor(color);
        }

        Float textSize;
        if ((textSize = labelModel.getTextSize()) != null) {
            // The one-argument setTextSize reads the value in scaled pixels (sp).
            view.setTextSize(textSize);
        }

        LabelPadding padding;
        if ((padding = labelModel.getPadding()) != null) {
            view.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
        }

        Integer gravity;
        if ((gravity = labelModel.getGravity()) != null) {
            view.setGravity(gravity);
        }

    }
}
