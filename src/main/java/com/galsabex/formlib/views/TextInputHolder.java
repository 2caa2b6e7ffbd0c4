package com.galsabex.formlib.views;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;

import com.galsabex.android.R;

import java.util.Objects;

import app.form2.PatternField;
import app.form2.SimplePatternField;
import app.form2.TextValue;

/**
 * Text entry for textInput (one line) and textareaInput (several lines) fields.
 */
public final class TextInputHolder extends LabeledInputViewHolder implements EditTextDelegate {
    private final EditTextWithPrefix input;
    private PatternField field;

    public TextInputHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
        EditTextWithPrefix input = new EditTextWithPrefix(context);
        input.setDelegate(this);
        input.setFontSize(TypedValue.COMPLEX_UNIT_PX, this.resolveDimen(R.dimen.form_text_input_text_size));
        this.input = input;
        this.addInputView(input);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        Object model = this.getModel();
        PatternField field = model instanceof PatternField ? (PatternField) model : null;
        this.field = field;
        if (field == null) {
            return;
        }
        boolean multiLine = field instanceof SimplePatternField;
        this.input.setSingleLine(!multiLine);
        this.input.setInputType(multiLine ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        this.input.setPrefix(field.getPrefix());
        this.input.setHint(field.getPatternSource());
        this.input.setReadOnly(field.isLocked());
        if (!Objects.equals(this.input.getText(), field.getTextValue())) {
            this.input.setText(field.getTextValue());
        }
    }

    @Override
    public void onFocusGained(EditTextWithPrefix editText) {
    }

    @Override
    public void onFocusLost(EditTextWithPrefix editText) {
    }

    @Override
    public void onTextEdited(EditTextWithPrefix editText) {
        PatternField field = this.field;
        if (field != null) {
            field.setValue(new TextValue(editText.getText()));
        }
    }
}
