/*
 * Selection field whose value is a StringSetValue, with optional minimum and maximum counts of
 * chosen items. setValue turns any non-set input into an empty set, so the value stays a set from
 * construction onward. isSatisfied and getErrorMessage apply the same inclusive count bounds: with
 * min 2 and max 3, one or four items fail and get the matching message. retainValidIds drops ids
 * outside a given set, and reportToForm passes this field to the host.
 */
package app.form2;

import java.util.List;
import java.util.Set;

import app.form.action.ActionAttribute;
import app.form.FormController;
import app.form.model.BaseElement;
import kotlin.jvm.internal.Intrinsics;
import app.form.remap.IdMapper;
import app.form.logic.FormField;

public final class MultiSelectFormField extends BaseFormField {
    /**
     * Null means no limit; both bounds are inclusive.
     */
    private Integer maxSelected;
    private Integer minSelected;

    public final Integer getMaxSelected() {
        return this.maxSelected;
    }

    public final Integer getMinSelected() {
        return this.minSelected;
    }

    @Override
    public FormValue getValue() {
        FormValue value = super.getValue();
        return value != null ? value : null;
    }

    /**
     * Returns the held set as a list, or null when no set is held.
     */
    public final List<String> getSelectedValues() {
        FormValue value = getValue();
        if (value == null) {
            return null;
        }
        if (value instanceof StringSetValue) {
            return ((StringSetValue) value).toList();
        }
        return null;
    }

    @Override
    public void setAttribute(ActionAttribute attribute, Object value) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        switch (attribute) {
            case MIN:
                // Null clears the bound and an Integer sets it; other types, such as Long or
                // Double, are ignored.
                if (value != null ? value instanceof Integer : true) {
                    this.minSelected = (Integer) value;
                }
                return;
            case MAX:
                if (value != null ? value instanceof Integer : true) {
                    this.maxSelected = (Integer) value;
                }
                return;
            default:
                super.setAttribute(attribute, value);
                return;
        }
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        // The fallback flag is always false for this field type, as in the constructor.
        MultiSelectFormField multiSelectFormField = new MultiSelectFormField(idMapper.map(getId()), getType());
        copyTo(multiSelectFormField);
        return multiSelectFormField;
    }

    private final void copyTo(MultiSelectFormField destination) {
        super.copyFieldStateTo(destination);
        destination.minSelected = this.minSelected;
        destination.maxSelected = this.maxSelected;
    }

    public final void reportToForm() {
        FormController host = getHost();
        if (host != null) {
            // Passes this field to the host's notifyImageChanged; nothing happens without a host.
            host.notifyImageChanged(this);
        }
    }

    @Override
    public void applyProperties(FormField properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        super.applyProperties(properties);
        // Bounds from properties replace earlier ones, nulls included.
        this.minSelected = properties.getMinAsInteger();
        this.maxSelected = properties.getMaxAsInteger();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        super.setErrorMessage(errorMessage);
    }

    @Override
    public void setValue(FormValue value) {
        // Any other input, null or a TextValue included, becomes an empty set, and the base class
        // tells the host only if that differs from the held value.
        if (value instanceof StringSetValue) {
            super.setValue(value);
        } else {
            super.setValue(StringSetValue.FACTORY2.emptySet());
        }
    }

    @Override
    public boolean isSatisfied() {
        if (isHiddenInTree()) {
            return true;
        }
        FormValue value = getValue();
        // A missing or blank value passes only for an optional field. Otherwise the count must lie
        // within the bounds, where a missing min counts as 0 and a missing max as
        // Integer.MAX_VALUE.
        if (!(value != null && !value.isBlank())) {
            return isOptional();
        }
        if (!(value instanceof StringSetValue)) {
            return false;
        }
        int size = ((StringSetValue) value).size();
        Integer num = this.minSelected;
        if ((num != null ? num.intValue() : 0) > size) {
            return false;
        }
        Integer num2 = this.maxSelected;
        if (!((num2 != null ? num2.intValue() : Integer.MAX_VALUE) >= size)) {
            return false;
        }
        return true;
    }

    @Override
    public String getErrorMessage() {
        // A configured message for an unsatisfied field wins. Otherwise min is checked first: with
        // min 2 and one item the text is "At least 2 must be selected."
        String errorMessage = super.getErrorMessage();
        if (errorMessage != null) {
            return errorMessage;
        }
        FormValue value = getValue();
        if (value == null) {
            return null;
        }
        if (!(value instanceof StringSetValue)) {
            return null;
        }
        int size = ((StringSetValue) value).size();
        Integer num = this.minSelected;
        if (num == null || num.intValue() <= size) {
            Integer num2 = this.maxSelected;
            if (num2 == null || num2.intValue() >= size) {
                return null;
            }
            return "At most " + this.maxSelected + " must be selected.";
        }
        return "At least " + this.minSelected + " must be selected.";
    }

    /**
     * Writes the result of retainAll back through setValue, which tells the host if it changed; a
     * non-set value is left alone.
     */
    public final void retainValidIds(Set<String> validImageIds) {
        Intrinsics.checkNotNullParameter(validImageIds, "validImageIds");
        FormValue value = getValue();
        StringSetValue stringSetValue = value instanceof StringSetValue ? (StringSetValue) value : null;
        if (stringSetValue != null) {
            setValue(stringSetValue.retainAll(validImageIds));
        }
    }

    public MultiSelectFormField(int id, String key) {
        super(id, key, false);
        Intrinsics.checkNotNullParameter(key, "key");
        // createValue handles no arrays and returns null for this one, so setValue stores an empty
        // set.
        setValue(FormValue.FACTORY.createValue(new String[0]));
    }
}
