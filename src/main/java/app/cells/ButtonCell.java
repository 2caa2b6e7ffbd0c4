/*
 * A recycler cell that shows a ButtonModel's text and enabled flag on a button and passes clicks,
 * with the bound model, to an optional ButtonClickListener. The button is looked up lazily from
 * the item view the first time it is needed. The constructor forces that lookup so it can attach
 * this cell as the click handler.
 */
package app.cells;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonCell extends BaseViewHolder implements CellBinder, View.OnClickListener {

    private final Lazy buttonView = LazyKt.lazy(new ButtonFinder(this.itemView));

    private ButtonModel boundModel;

    private ButtonClickListener clickListener;

    public ButtonCell(ViewGroup parent) {
        super(parent, R.layout.button_cell);

        Intrinsics.checkNotNullParameter(parent, "parent");

        this.getButton().setOnClickListener(this);
    }

    private final Button getButton() {
        return (Button) this.buttonView.getValue();
    }

    public final void setListener(ButtonClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        ButtonModel buttonModel;
        // Models of any other type are ignored, and the earlier binding and button state stay as
        // they were.
        if (model instanceof ButtonModel) {
            buttonModel = (ButtonModel) model;
        } else {
            buttonModel = null;
        }

        if (buttonModel == null) {
            return;
        }

        this.getButton().setText(buttonModel.getText());
        this.getButton().setEnabled(buttonModel.isEnabled());
        this.boundModel = buttonModel;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A click before the first successful bind, or with no listener set, does nothing.
        ButtonModel model = this.boundModel;
        if (model == null) {
            return;
        } else {
            ButtonClickListener listener = this.clickListener;
            if (listener != null) {
                listener.onButtonClick(model);
            }

        }
    }
}
