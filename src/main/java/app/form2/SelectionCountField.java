/*
 * Holds a set of chosen option strings and checks its size against optional minimum and maximum
 * counts. Bounds come from the properties' integer min and max in applyProperties or from MIN and
 * MAX attributes at run time. getErrorMessage and isSatisfied both apply the bounds inclusively:
 * the first names the failed bound, and the second gives a yes or no. Non-set values are replaced
 * by an empty set. duplicate carries the bounds, options and base limit into the copy.
 */
package app.form2;

import app.form.action.ActionAttribute;
import app.form.model.BaseElement;
import app.form.logic.FormField;
import app.form.remap.IdMapper;
import java.util.List;

public final class SelectionCountField extends SelectionField {
    private Integer minSelections;
    private Integer maxSelections;

    public SelectionCountField(int id, String key, boolean fallbackToDefault,
                               int baseLimit, List<ChoiceOption> options, boolean highlightPrevious) {
        super(id, key, fallbackToDefault, baseLimit, options, highlightPrevious);
    }

    /**
     * Integer is immutable, so sharing the bound objects with the copy links no state between the
     * two.
     */
    private final void copyBoundsTo(SelectionCountField copy) {
        super.copyStateTo(copy);
        copy.minSelections = this.minSelections;
        copy.maxSelections = this.maxSelections;
    }

    @Override
    public String getErrorMessage() {
        // A base-class message wins. Count checks run only when there is none and the value is a
        // StringSetValue.
        String it = super.getErrorMessage();
        if (it != null) {
            return it;
        }
        FormValue value = getValue();
        if (value == null) {
            return null;
        }
        if (value instanceof StringSetValue) {
            int count = ((StringSetValue) value).size();
            Integer num = this.minSelections;
            if (num != null) {
                int min = num.intValue();
                // For example, with minSelections 2 and one item selected, the message is "At
                // least 2 must be selected."; exactly 2 selected passes.
                if (min > count) {
                    return "At least " + this.minSelections + " must be selected.";
                }
            }
            Integer num2 = this.maxSelections;
            if (num2 != null) {
                int intValue = num2.intValue();
                // Max is checked after min, so when both fail only the min message appears. With
                // max 3 and 4 items selected, the message is "At most 3 must be selected.".
                if (intValue < count) {
                    return "At most " + this.maxSelections + " must be selected.";
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public boolean isSatisfied() {
        if (isHiddenInTree() || isReadOnly()) {
            return true;
        }
        FormValue value = getValue();
        // An absent or blank value counts as no answer and skips the bounds. For example, an
        // optional field with minSelections 2 passes with nothing selected.
        if (!(value != null ? !value.isBlank() : false)) {
            return isOptional();
        }
        if (value instanceof StringSetValue) {
            int count = ((StringSetValue) value).size();
            Integer num = this.minSelections;
            // A missing bound defaults to 0 or Integer.MAX_VALUE, so an unset side never fails.
            int min = num != null ? num.intValue() : 0;
            if (min > count) {
                return false;
            }
            Integer num2 = this.maxSelections;
            int max;
            if (num2 != null) {
                max = num2.intValue();
            } else {
                max = Integer.MAX_VALUE;
            }
            return max >= count;
        }
        // A value that is present but not a set has no count to check, so it fails.
        return false;
    }

    @Override
    public void setErrorMessage(String str) {
        super.setErrorMessage(str);
    }

    @Override
    public void setValue(FormValue formValue) {
        // Anything other than a StringSetValue, null included, is stored as an empty set.
        if (formValue instanceof StringSetValue) {
            super.setValue(formValue);
        } else {
            super.setValue(StringSetValue.FACTORY2.emptySet());
        }
    }

    @Override
    public void setAttribute(ActionAttribute attr, Object value) {
        switch (RangeAttributeSwitchMap.$EnumSwitchMapping$0[attr.ordinal()]) {
            case 1:
                // Only an Integer or null is accepted. Null removes the bound; other types are
                // ignored and leave the bound unchanged.
                if (value == null || value instanceof Integer) {
                    this.minSelections = (Integer) value;
                }
                return;
            case 2:
                if (value == null || value instanceof Integer) {
                    this.maxSelections = (Integer) value;
                }
                return;
            default:
                super.setAttribute(attr, value);
                return;
        }
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        int newId = idMapper.map(getId());
        List<ChoiceOption> options = copyOptions(idMapper);
        // The base limit, options and flags go through the constructor; copyBoundsTo adds the
        // inherited state and both count bounds.
        SelectionCountField dst = new SelectionCountField(newId, getType(), isFallbackToDefault(), getBaseLimit(), options, isHighlightPrevious());
        copyBoundsTo(dst);
        return dst;
    }

    @Override
    public void applyProperties(FormField properties) {
        super.applyProperties(properties);
        // Both bounds are overwritten on every call, replacing any values set earlier through
        // setAttribute.
        this.minSelections = properties.getMinAsInteger();
        this.maxSelections = properties.getMaxAsInteger();
    }
}
