/*
 * A cell that shows an EditTextModel in an editable text field and writes each edit back into the
 * model, so the model holds what the user typed. bind copies the hint, text and enabled state into
 * the field, then registers the cell as its text watcher. Only afterTextChanged does any work. The
 * field is found by id on every bind, and a missing field or a model that is not an EditTextModel
 * skips binding.
 */
package app.cells;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextCell extends BaseViewHolder implements CellBinder, TextWatcher {

    private EditTextModel boundModel;

    public EditTextCell(ViewGroup parent) {
        super(parent, R.layout.edit_text_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits that arrive before the first bind have no model and are dropped.
        EditTextModel model = this.boundModel;
        if (model != null) {
            model.setText(String.valueOf(editable));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        EditText editText = (EditText) this.itemView.findViewById(R.id.editText);
        if (editText == null) {
            return;
        }

        EditTextModel editModel;
        if (model instanceof EditTextModel) {
            editModel = (EditTextModel) model;
        } else {
            editModel = null;
        }

        if (editModel == null) {
            return;
        }

        // The model is bound before setText runs. If the watcher is still registered from an
        // earlier bind, setText fires afterTextChanged and writes the same text back to this new
        // model.
        this.boundModel = editModel;
        editText.setHint(editModel.getHint());
        editText.setText(((EditTextModel) model).getText());
        editText.setEnabled(editModel.isEnabled());
        // Each bind drops the earlier registration before adding, so this cell stays registered
        // once and each edit writes the text a single time.
        editText.removeTextChangedListener(this);
        editText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
