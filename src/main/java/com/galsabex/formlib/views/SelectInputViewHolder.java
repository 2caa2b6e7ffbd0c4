package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.form2.CheckBoxField;
import app.form2.FormValue;

/**
 * A selectInput field as a drop-down of its offered options, led by an empty entry that clears
 * the answer.
 */
public final class SelectInputViewHolder extends LabeledInputViewHolder implements AdapterView.OnItemSelectedListener {
    private final Spinner spinner;
    private CheckBoxField field;

    public SelectInputViewHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
        Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        this.spinner = spinner;
        this.addInputView(spinner);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        Object model = this.getModel();
        CheckBoxField field = model instanceof CheckBoxField ? (CheckBoxField) model : null;
        this.field = null;
        if (field == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        labels.add("");
        labels.addAll((List<String>) field.getUnselectedOptionLabels());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setOnItemSelectedListener(null);
        this.spinner.setAdapter(adapter);
        String label = field.getValueLabel();
        this.spinner.setSelection(label == null ? 0 : Math.max(0, labels.indexOf(label)), false);
        this.spinner.setEnabled(!field.isLocked());
        this.field = field;
        this.spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CheckBoxField field = this.field;
        if (field == null) {
            return;
        }
        String label = position == 0 ? null : (String) parent.getItemAtPosition(position);
        if (Objects.equals(label, field.getValueLabel())) {
            return;
        }
        String previousLabel = field.getDefaultLabel();
        if (field.isAlertPrevious() && label != null && previousLabel != null && !previousLabel.equals(label)) {
            FormPageListener delegate = getPageDelegate();
            if (delegate != null) {
                delegate.onItemClicked(previousLabel);
            }
        }
        FormValue value = label == null ? null : field.valueForLabel(label);
        field.setValue(value);
        bindModel();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
