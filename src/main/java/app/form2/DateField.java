/*
 * Holds a date or time as text in its DateMode's JSON format and checks it against optional
 * earliest and latest bounds. Values arrive as text through setValue or as a Date through
 * setDateValue. Either way they are parsed and re-formatted, so text stored through setValue is in
 * the mode's format, and getDateValue parses it back. Bounds come from field properties in
 * applyProperties or from MIN and MAX attributes at run time. isSatisfied and getErrorMessage both
 * compare the parsed value with them inclusively.
 */
package app.form2;

import app.form.action.ActionAttribute;
import app.form.logic.FormField;
import app.form.model.BaseElement;
import app.form.remap.IdMapper;
import java.util.Date;

public final class DateField extends BaseFormField {

    /**
     * Keeps the key given to the constructor; getType returns it, and duplicate passes it back as
     * the copy's key.
     */
    private final String type;
    private final DateMode mode;
    private Date maxDate;
    private Date minDate;

    public DateField(int id, String key, boolean fallbackToDefault, DateMode mode) {
        super(id, key, fallbackToDefault);
        this.type = key;
        this.mode = mode;
    }

    /**
     * Inherited state is copied first, then the bounds. The copy shares the same Date objects as
     * the original rather than clones.
     */
    private final void copyDatesTo(DateField copy) {
        super.copyStateTo(copy);
        copy.minDate = this.minDate;
        copy.maxDate = this.maxDate;
    }

    /**
     * Returns null for null input or for any text the mode's JSON format can't parse, so callers
     * treat unparsable text as no date. Each call gets a fresh SimpleDateFormat from the mode.
     */
    private final Date parseDate(String str) {
        if (str == null) {
            return null;
        }
        try {
            return this.mode.getJsonFormat().parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getErrorMessage() {
        // A base-class message takes priority; bound checks run only when there is none and the
        // stored value parses as a date.
        String it = super.getErrorMessage();
        if (it != null) {
            return it;
        }
        Date dateValue = getDateValue();
        if (dateValue == null) {
            return null;
        }
        String s;
        // Only LOCAL_TIME is described as a time in the messages; the three other modes are
        // described as a date.
        if (this.mode == DateMode.LOCAL_TIME) {
            s = "time";
        } else {
            s = "date";
        }
        String dateType = s;
        Date minDate = this.minDate;
        // The bounds are inclusive, so a value equal to minDate or maxDate passes. Min is checked
        // first, so only one message is ever returned.
        if (minDate != null && dateValue.compareTo(minDate) < 0) {
            // For example, in LOCAL_TIME mode with a minimum of 09:00 and a value of 08:30, the
            // message is "Earliest allowed time is 09:00 AM.".
            return "Earliest allowed " + dateType + " is " + this.mode.getDisplayFormat().format(minDate) + ".";
        }
        Date maxDate = this.maxDate;
        if (maxDate != null && maxDate.compareTo(dateValue) < 0) {
            return "Latest allowed " + dateType + " is " + this.mode.getDisplayFormat().format(maxDate) + ".";
        }
        return null;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public boolean isSatisfied() {
        // Hidden or read-only fields never block. An empty or unparsable value passes only when
        // the field is optional.
        if (this.isHiddenInTree() || this.isReadOnly()) {
            return true;
        }
        Date dateValue = this.getDateValue();
        if (dateValue == null) {
            return this.isOptional();
        }
        // Uses the same inclusive bounds as getErrorMessage, but gives no priority to a base-class
        // message.
        return (this.minDate == null || dateValue.compareTo(this.minDate) >= 0) && (this.maxDate == null || this.maxDate.compareTo(dateValue) >= 0);
    }

    // Text values are normalized to the mode's JSON format; anything unparsable clears the value.
    @Override
    public void setValue(FormValue formValue) {
        Date date;
        if (formValue instanceof TextValue) {
            try {
                date = this.parseDate(((TextValue) formValue).getText());
                // parseDate returns null on bad text, and formatting null throws. The catch
                // therefore turns unparsable text into a cleared value instead of storing it.
                String json = this.mode.getJsonFormat().format(date);
                super.setValue(new TextValue(json));
            } catch (Exception e) {
                super.setValue(null);
            }
        } else {
            super.setValue(null);
        }
    }

    @Override
    public void setErrorMessage(String str) {
        super.setErrorMessage(str);
    }

    /**
     * Missing or non-text values give null; text is parsed with the mode's JSON format.
     */
    public final Date getDateValue() {
        TextValue textValue;
        FormValue v = super.getValue();
        if (v instanceof TextValue) {
            textValue = (TextValue) v;
        } else {
            textValue = null;
        }

        return textValue == null ? null : this.parseDate(textValue.getText());
    }

    public final Date getMaxDate() {
        return this.maxDate;
    }

    public final Date getMinDate() {
        return this.minDate;
    }

    public final DateMode getMode() {
        return this.mode;
    }

    /**
     * The date is formatted and then parsed again by setValue, so anything finer than the mode's
     * pattern is dropped. For example, LOCAL_TIME's HH:mm loses the seconds.
     */
    public final void setDateValue(Date formValue) {
        if (formValue == null) {
            this.setValue(null);
        } else {
            String json = this.mode.getJsonFormat().format(formValue);
            this.setValue(new TextValue(json));
        }

    }

    @Override
    public void setAttribute(ActionAttribute attr, Object value) {
        // Case 1 is MIN and case 2 is MAX, as laid out in LimitAttributeSwitchMap; every other
        // attribute goes to the base class.
        switch(LimitAttributeSwitchMap.$EnumSwitchMapping$0[attr.ordinal()]) {
            case 1:
                // A Date or null replaces the bound directly. A string is parsed and becomes null
                // if it can't be read. Any other type is ignored and leaves the bound unchanged.
                if (value == null || value instanceof Date) {
                    this.minDate = (Date)value;
                } else if (value instanceof String) {
                    this.minDate = this.parseDate((String)value);
                }
                break;
            case 2:
                if (value == null || value instanceof Date) {
                    this.maxDate = (Date)value;
                } else if (value instanceof String) {
                    this.maxDate = this.parseDate((String)value);
                }
                break;
            default:
                super.setAttribute(attr, value);
        }

    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        int newId = idMapper.map(this.getId());
        // Mode and key are final, so they go through the constructor; copyDatesTo then adds the
        // inherited state and the bounds.
        DateField copy = new DateField(newId, this.getType(), this.isFallbackToDefault(), this.mode);
        this.copyDatesTo(copy);
        return copy;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void applyProperties(FormField properties) {
        super.applyProperties(properties);
        // The default goes through setValue, so a non-text or unparsable default leaves the field
        // empty.
        FormValue defaultValue = FormValue.FACTORY.createValue(properties.getDefaultString());
        this.setValue(defaultValue);
        // Both bounds are reset on every call. A non-string or unparsable min or max sets that
        // bound to null.
        this.minDate = properties.getMin() instanceof String ? this.parseDate((String) properties.getMin()) : null;
        this.maxDate = properties.getMax() instanceof String ? this.parseDate((String) properties.getMax()) : null;
    }

}
