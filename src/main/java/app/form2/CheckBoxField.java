package app.form2;

import app.form.model.BaseElement;
import app.form.remap.IdMapper;
import java.util.List;

/**
 * Checkbox field whose checked flag is fixed at construction; only text values are kept as its
 * value.
 */
public final class CheckBoxField extends ChoiceField {

    private final boolean checked;

    public CheckBoxField(int id, String key, boolean fallbackToDefault,
                         List<ChoiceOption> options,
                         boolean checked, boolean multiSelect) {
        super(id, key, fallbackToDefault, options, multiSelect);
        this.checked = checked;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(FormValue formValue) {
        // Any non-text value, including null, clears the stored value.
        if (formValue instanceof TextValue) {
            super.setValue(formValue);
        } else {
            super.setValue(null);
        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        int newId = idMapper.map(getId());
        List<ChoiceOption> options = copyOptions(idMapper);
        // The checked flag is passed through the constructor because it is final and copyStateTo
        // cannot set it.
        CheckBoxField copy = new CheckBoxField(newId, getType(), isFallbackToDefault(), options, this.checked, isMultiSelect());
        copyStateTo(copy);
        return copy;
    }
}
