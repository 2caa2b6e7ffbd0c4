/*
 * Numeric field that keeps its value as a DecimalValue rounded to the field's scale, with optional
 * inclusive min and max bounds. When a ValueBinding calculation is set, the value is read from the
 * binding and setValue ignores input, and setHost attaches the host's data source to that binding.
 * isSatisfied and getErrorMessage run the same bound checks: a value below min or above max fails
 * and gets a message naming the bound it broke. Scale, bounds, default and calculation come from
 * applyProperties or setAttribute, and duplicate copies them into a new field under a mapped id.
 */
package app.form2;

import java.util.Set;

import app.form.action.ActionAttribute;
import binding.DependentInput;
import binding.ValueBinding;
import app.form.FormController;
import app.form.FormData;
import app.form.model.BaseElement;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import app.form.remap.IdMapper;
import app.form.logic.FormField;

public class DecimalFormField extends BaseFormField implements DependentInput {
    /**
     * Bounds are inclusive, so a value equal to either bound passes; null means no bound on that
     * side.
     */
    private DecimalValue maxValue;
    private DecimalValue minValue;

    /**
     * Number of decimal places applied to stored and calculated values; 0 until setScale changes
     * it.
     */
    private int scale;

    /**
     * When non-null, the value comes from this binding and writes are ignored; duplicate shares
     * the same binding reference.
     */
    private ValueBinding calculation;

    /**
     * Only forwards to the calculation binding; without one this does nothing.
     */
    @Override
    public void attachDataSource(FormData formDataSource) {
        Intrinsics.checkNotNullParameter(formDataSource, "formDataSource");
        ValueBinding valueBinding = this.calculation;
        if (valueBinding != null) {
            valueBinding.attachDataSource(formDataSource);
        }
    }

    public int getScale() {
        return this.scale;
    }

    /**
     * Reads the stored value through super, bypassing any calculation; gives null for a
     * non-decimal value.
     */
    public final DecimalValue getDecimalValue() {
        FormValue value = super.getValue();
        if (!(value instanceof DecimalValue)) {
            value = null;
        }
        return (DecimalValue) value;
    }

    /**
     * Goes through getValue, so a calculated result is shown when a binding exists; toText keeps
     * the scale, e.g. 5 at scale 2 gives "5.00".
     */
    public final String getValueText() {
        FormValue value = getValue();
        if (!(value instanceof DecimalValue)) {
            value = null;
        }
        DecimalValue decimalValue = (DecimalValue) value;
        if (decimalValue != null) {
            return decimalValue.toText();
        }
        return null;
    }

    public final void setDecimalValue(DecimalValue value) {
        setValue(value);
    }

    /**
     * Null or empty text clears the value. Text BigDecimal cannot parse is dropped and the old
     * value stays. For example "3.456" at scale 2 rounds to 3.46.
     */
    public final void setValueFromText(String value) {
        if (value == null || Intrinsics.areEqual(value, "")) {
            setValue(null);
        } else {
            try {
                setValue(new DecimalValue(value, Integer.valueOf(getScale())));
            } catch (NumberFormatException unused) {
            }
        }
    }

    @Override
    public void setAttribute(ActionAttribute attribute, Object value) {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        switch (attribute) {
            case MIN:
                // Null or a DecimalValue is stored as given, so null clears the bound and a
                // DecimalValue is not rounded. Strings and numbers are converted at the current
                // scale; unparsable strings are ignored.
                if (value != null ? value instanceof DecimalValue : true) {
                    this.minValue = (DecimalValue) value;
                    return;
                } else if (value instanceof String) {
                    try {
                        this.minValue = new DecimalValue((String) value, Integer.valueOf(getScale()));
                        return;
                    } catch (NumberFormatException unused) {
                        return;
                    }
                } else if (value instanceof Number) {
                    this.minValue = new DecimalValue((Number) value, Integer.valueOf(getScale()));
                    return;
                } else {
                    return;
                }
            case MAX:
                // Same conversion rules as MIN, applied to the upper bound.
                if (value != null ? value instanceof DecimalValue : true) {
                    this.maxValue = (DecimalValue) value;
                    return;
                } else if (value instanceof String) {
                    try {
                        this.maxValue = new DecimalValue((String) value, Integer.valueOf(getScale()));
                        return;
                    } catch (NumberFormatException unused2) {
                        return;
                    }
                } else if (value instanceof Number) {
                    this.maxValue = new DecimalValue((Number) value, Integer.valueOf(getScale()));
                    return;
                } else {
                    return;
                }
            default:
                super.setAttribute(attribute, value);
                return;
        }
    }

    @Override
    public Set getAllowedValues() {
        Set allowedValues;
        ValueBinding valueBinding = this.calculation;
        // Allowed values come only from the calculation binding; with no binding, or a null set
        // from it, an empty set is returned.
        return (valueBinding == null || (allowedValues = valueBinding.getAllowedValues()) == null) ? SetsKt.emptySet() : allowedValues;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        // The copy keeps the key and fallback flag and gets its id from the mapper.
        DecimalFormField decimalFormField = new DecimalFormField(idMapper.map(getId()), getType(), isFallbackToDefault());
        copyTo(decimalFormField);
        return decimalFormField;
    }

    private final void copyTo(DecimalFormField destination) {
        super.copyFieldStateTo(destination);
        destination.minValue = this.minValue;
        destination.maxValue = this.maxValue;
        destination.setScale(getScale());
        destination.calculation = this.calculation;
    }

    @Override
    public FormValue getValue() {
        // With a binding, its value is rounded on every read: 2.345 at scale 2 reads as 2.34 under
        // half-even rounding. A null from the binding reads as null.
        ValueBinding valueBinding = this.calculation;
        if (valueBinding == null) {
            return super.getValue();
        }
        DecimalValue value = valueBinding.getValue();
        if (value != null) {
            return value.withScale(getScale());
        }
        return null;
    }

    @Override
    public void setValue(FormValue value) {
        // While a calculation is set, writes are dropped. Otherwise non-decimal input, such as a
        // TextValue, clears the value, and decimals are rounded to the scale before the base class
        // compares and notifies.
        if (this.calculation == null) {
            if (value instanceof DecimalValue) {
                super.setValue(((DecimalValue) value).withScale(getScale()));
            } else {
                super.setValue(null);
            }
        }
    }

    @Override
    public FormController getHost() {
        return super.getHost();
    }

    @Override
    public void setHost(FormController host) {
        super.setHost(host);
        // Re-attaching on each non-null host points the binding at that host's data source.
        if (host != null) {
            attachDataSource(host.getDataSource());
        }
    }

    @Override
    public String getErrorMessage() {
        // A configured message for an unsatisfied field wins. Otherwise min is checked before max:
        // with min 1 and max 10, value 0.5 gives the "Lowest" text, 12 gives the "Highest" text,
        // and no value gives null.
        String errorMessage = super.getErrorMessage();
        if (errorMessage != null) {
            return errorMessage;
        }
        FormValue value = getValue();
        if (!(value instanceof DecimalValue)) {
            value = null;
        }
        DecimalValue decimalValue = (DecimalValue) value;
        if (decimalValue == null) {
            return null;
        }
        DecimalValue decimalValue2 = this.minValue;
        if (decimalValue2 == null || !decimalValue.isLessThan(decimalValue2)) {
            DecimalValue decimalValue3 = this.maxValue;
            if (decimalValue3 == null || !decimalValue3.isLessThan(decimalValue)) {
                return null;
            }
            return "Highest allowed value is " + this.maxValue.toText() + '.';
        }
        return "Lowest allowed value is " + this.minValue.toText() + '.';
    }

    @Override
    public boolean isSatisfied() {
        // Hidden fields always pass, a missing value passes only if the field is optional, and a
        // value out of range fails.
        if (isHiddenInTree()) {
            return true;
        }
        FormValue value = getValue();
        if (!(value instanceof DecimalValue)) {
            value = null;
        }
        DecimalValue decimalValue = (DecimalValue) value;
        if (decimalValue == null) {
            return isOptional();
        }
        DecimalValue decimalValue2 = this.minValue;
        if (decimalValue2 == null || !decimalValue.isLessThan(decimalValue2)) {
            DecimalValue decimalValue3 = this.maxValue;
            return decimalValue3 == null || !decimalValue3.isLessThan(decimalValue);
        }
        return false;
    }

    @Override
    public void applyProperties(FormField properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Scale is set first so the base class's default and the bounds below are rounded to it; a
        // missing scale means 0.
        Integer scale = properties.getScale();
        setScale(scale != null ? scale.intValue() : 0);
        super.applyProperties(properties);
        // A numeric default replaces whatever the base class derived from getDefault.
        Number defaultAsDouble = properties.getDefaultAsDouble();
        if (defaultAsDouble != null) {
            setValue(new DecimalValue(Double.valueOf(defaultAsDouble.doubleValue()), Integer.valueOf(getScale())));
        }
        Number minAsDouble = properties.getMinAsDouble();
        if (minAsDouble != null) {
            this.minValue = new DecimalValue(Double.valueOf(minAsDouble.doubleValue()), Integer.valueOf(getScale()));
        }
        Number maxAsDouble = properties.getMaxAsDouble();
        if (maxAsDouble != null) {
            this.maxValue = new DecimalValue(Double.valueOf(maxAsDouble.doubleValue()), Integer.valueOf(getScale()));
        }
        // Assigned last, so the defaults above are stored as plain values; from here on, a
        // non-null binding makes setValue ignore writes.
        this.calculation = properties.getCalculation();
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        super.setErrorMessage(errorMessage);
    }

    /**
     * Rounds the stored value to the new scale: 1.25 moving to scale 1 becomes 1.2 under half-even
     * rounding.
     */
    protected void setScale(int i) {
        this.scale = i;
        DecimalValue decimalValue = getDecimalValue();
        setDecimalValue(decimalValue != null ? decimalValue.withScale(getScale()) : null);
    }

    public DecimalFormField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
