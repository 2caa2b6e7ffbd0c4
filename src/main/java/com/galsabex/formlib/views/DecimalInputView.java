package com.galsabex.formlib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;

import com.galsabex.android.R;

import java.util.Objects;

import app.form2.DecimalFormField;

/**
 * Number entry for a decimal field; a calculated field shows its result and cannot be typed in.
 */
@SuppressLint("ViewConstructor")
public final class DecimalInputView extends EditTextWithPrefix implements EditTextDelegate {
    private final FormElementViewHolder holder;
    private DecimalFormField model;

    public DecimalInputView(Context context, FormElementViewHolder holder) {
        super(context);
        this.holder = holder;
        setDelegate(this);
        setFontSize(TypedValue.COMPLEX_UNIT_PX, holder.resolveDimen(R.dimen.form_text_input_text_size));
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    public final void setModel(DecimalFormField model) {
        this.model = model;
        setPrefix(model.getPrefix());
        setReadOnly(model.isLocked() || !model.getAllowedValues().isEmpty());
        String text = model.getValueText();
        // While the user types, the field keeps the typed text.
        if (!hasFocus() && !Objects.equals(getText(), text == null ? "" : text)) {
            setText(text);
        }
    }

    @Override
    public void onFocusGained(EditTextWithPrefix editText) {
    }

    @Override
    public void onFocusLost(EditTextWithPrefix editText) {
        DecimalFormField model = this.model;
        if (model != null) {
            setModel(model);
        }
    }

    @Override
    public void onTextEdited(EditTextWithPrefix editText) {
        DecimalFormField model = this.model;
        if (model != null) {
            model.setValueFromText(getText());
        }
    }
}
