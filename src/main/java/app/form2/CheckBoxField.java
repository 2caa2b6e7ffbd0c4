/*
 * Defines a choice field that accepts only text values and carries an alert flag beside the
 * inherited highlight flag. Duplicating it keeps both flags.
 */
package app.form2;

import app.form.model.BaseElement;
import app.form.remap.IdMapper;
import java.util.List;

public final class CheckBoxField extends ChoiceField {

    private final boolean alertPrevious;

    public CheckBoxField(int id, String key, boolean fallbackToDefault,
                         List<ChoiceOption> options,
                         boolean alertPrevious, boolean highlightPrevious) {
        super(id, key, fallbackToDefault, options, highlightPrevious);
        this.alertPrevious = alertPrevious;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(FormValue formValue) {
        // Any non-text value, null included, clears the field instead of being stored.
        if (formValue instanceof TextValue) {
            super.setValue(formValue);
        } else {
            super.setValue(null);
        }
    }

    public final boolean isAlertPrevious() {
        return this.alertPrevious;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        // The copy's id comes from the mapper, and the options are copied with the same mapper.
        int newId = idMapper.map(getId());
        List<ChoiceOption> options = copyOptions(idMapper);
        // The flags are passed through the constructor because they are final and copyStateTo
        // cannot set them.
        CheckBoxField copy = new CheckBoxField(newId, getType(), isFallbackToDefault(), options, this.alertPrevious, isHighlightPrevious());
        // copyStateTo needs an already built copy, so it runs after construction and fills in the
        // inherited state the constructor doesn't set.
        copyStateTo(copy);
        return copy;
    }
}
