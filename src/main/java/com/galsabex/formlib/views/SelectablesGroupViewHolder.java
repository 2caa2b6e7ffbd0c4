package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import java.util.List;

import app.form2.ChoiceOption;
import app.form2.FormValue;
import app.form2.ListChoiceField;
import app.form2.SelectionCountField;
import app.form2.SelectionField;
import app.form2.StringSetValue;
import app.form2.TextValue;

/**
 * The offered options of a radioInput (one choice) or checkboxInput (several choices) field, in
 * as many columns as the labels allow. The option matching the previous answer can be
 * highlighted, and choosing another one can raise the previous-answer alert.
 */
public final class SelectablesGroupViewHolder extends LabeledInputViewHolder {
    private final GridLayout optionsView;

    public SelectablesGroupViewHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
        GridLayout optionsView = new GridLayout(context);
        optionsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.optionsView = optionsView;
        this.addInputView(optionsView);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        Object model = this.getModel();
        if (!(model instanceof SelectionField)) {
            return;
        }
        SelectionField field = (SelectionField) model;
        this.optionsView.removeAllViews();
        this.optionsView.setColumnCount(Math.max(1, field.computeLimit()));
        FormValue value = field.getValue();
        for (ChoiceOption option : (List<ChoiceOption>) field.getUnselectedOptions()) {
            CompoundButton button = field instanceof ListChoiceField ? new RadioButton(getContext()) : new CheckBox(getContext());
            button.setText(option.getLabel());
            button.setChecked(isChosen(value, option));
            button.setEnabled(!field.isLocked());
            button.setTextColor(field.isLocked() ? getColorProvider().getDisabledTextColor() : getColorProvider().getNormalTextColor());
            if (field.isHighlightPrevious() && field.isDefaultOption(option)) {
                button.setBackgroundColor(getColorProvider().getInvalidHighlightColor());
            }
            button.setOnClickListener(view -> onOptionClicked(field, option));
            this.optionsView.addView(button);
        }
    }

    private static boolean isChosen(FormValue value, ChoiceOption option) {
        if (value instanceof TextValue) {
            return option.getValue().equals(((TextValue) value).getText());
        }
        return value instanceof StringSetValue && ((StringSetValue) value).contains(option.getValue());
    }

    private void onOptionClicked(SelectionField field, ChoiceOption option) {
        if (field instanceof SelectionCountField) {
            FormValue value = field.getValue();
            StringSetValue set = value instanceof StringSetValue ? (StringSetValue) value : StringSetValue.empty();
            field.setValue(set.contains(option.getValue()) ? set.minus(option.getValue()) : set.plus(option.getValue()));
        } else {
            String previousLabel = field.getDefaultLabel();
            if (((ListChoiceField) field).isAlertPrevious() && previousLabel != null && !field.isDefaultOption(option)) {
                FormPageListener delegate = getPageDelegate();
                if (delegate != null) {
                    delegate.onItemClicked(previousLabel);
                }
            }
            field.setValue(new TextValue(option.getValue()));
        }
        bindModel();
    }
}
