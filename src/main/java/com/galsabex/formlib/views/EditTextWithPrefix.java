package com.galsabex.formlib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A single text field with an optional fixed prefix shown before it.
 */
@SuppressLint("ViewConstructor")
public class EditTextWithPrefix extends LinearLayout implements TextWatcher {
    private final TextView prefixView;
    private final EditText editText;
    private EditTextDelegate delegate;
    private boolean settingText;

    public EditTextWithPrefix(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.prefixView = new TextView(context);
        this.prefixView.setVisibility(GONE);
        addView(this.prefixView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.editText = new EditText(context);
        addView(this.editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.editText.addTextChangedListener(this);
        this.editText.setOnFocusChangeListener((view, hasFocus) -> {
            EditTextDelegate delegate = this.delegate;
            if (delegate == null) {
                return;
            }
            if (hasFocus) {
                delegate.onFocusGained(this);
            } else {
                delegate.onFocusLost(this);
            }
        });
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final void setDelegate(EditTextDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setFontSize(int unit, float size) {
        this.prefixView.setTextSize(unit, size);
        this.editText.setTextSize(unit, size);
    }

    public final void setInnerPadding(int left, int top, int right, int bottom) {
        this.editText.setPadding(left, top, right, bottom);
    }

    public final void setSingleLine(boolean singleLine) {
        quietly(() -> this.editText.setSingleLine(singleLine));
    }

    public final void setImeOptions(int imeOptions) {
        this.editText.setImeOptions(imeOptions);
    }

    public final void setInputType(int inputType) {
        quietly(() -> this.editText.setInputType(inputType));
    }

    public final void setHint(String hint) {
        this.editText.setHint(hint);
    }

    public final void setPrefix(String prefix) {
        this.prefixView.setText(prefix);
        this.prefixView.setVisibility(prefix == null || prefix.isEmpty() ? GONE : VISIBLE);
    }

    public final void setReadOnly(boolean readOnly) {
        this.editText.setEnabled(!readOnly);
    }

    @Override
    public boolean hasFocus() {
        return this.editText.hasFocus();
    }

    public final String getText() {
        return this.editText.getText().toString();
    }

    public final void setText(String text) {
        quietly(() -> this.editText.setText(text));
    }

    /**
     * Text the field sets on itself while this runs is not reported to the delegate.
     */
    private void quietly(Runnable change) {
        boolean wasSetting = this.settingText;
        this.settingText = true;
        try {
            change.run();
        } finally {
            this.settingText = wasSetting;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditTextDelegate delegate = this.delegate;
        if (delegate != null && !this.settingText) {
            delegate.onTextEdited(this);
        }
    }
}
