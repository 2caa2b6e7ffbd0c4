/*
 * Holds free text and checks it against an optional regular expression compiled through
 * RegexCompiler. The pattern comes from the properties' regex in applyProperties or from a REGEX
 * attribute at run time, while patternSource keeps the properties' placeholder. A missing value
 * reads as empty text. isSatisfied needs only a match somewhere in the text, not a match of the
 * whole text.
 */
package app.form2;

import app.form.action.ActionAttribute;
import app.form.logic.FormField;
import app.form.model.BaseElement;
import app.form.remap.IdMapper;
import app.util.RegexCompiler;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternField extends BaseFormField {
    private Pattern pattern;
    private String patternSource;

    public PatternField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
    }

    /**
     * Pattern is immutable in java.util.regex, so the copy and the original can share one compiled
     * instance.
     */
    private final void copyPatternTo(PatternField copy) {
        super.copyStateTo(copy);
        copy.patternSource = this.patternSource;
        copy.pattern = this.pattern;
    }

    @Override
    public FormValue getValue() {
        // A null stored value is reported as empty text, so this getter never returns null.
        FormValue it = super.getValue();
        if (it == null) {
            return new TextValue("");
        }
        return it;
    }

    @Override
    public boolean isSatisfied() {
        if (isHiddenInTree() || isReadOnly()) {
            return true;
        }
        // Empty text counts as no answer: optional fields pass and required ones fail, without
        // trying the pattern.
        if (getTextValue().length() == 0) {
            return isOptional();
        }
        Pattern pattern = this.pattern;
        boolean matches = true;
        if (pattern != null) {
            Matcher matcher = pattern.matcher(getTextValue());
            if (matcher != null) {
                // find accepts a match anywhere in the text. With [0-9]+, the text "ab1" passes;
                // only an anchored regex such as ^[0-9]+$ requires the whole text to match.
                matches = matcher.find();
            }
        }
        return matches;
    }

    @Override
    public void setValue(FormValue formValue) {
        // Non-text values, null included, are stored as empty text.
        if (formValue instanceof TextValue) {
            super.setValue(formValue);
        } else {
            super.setValue(new TextValue(""));
        }
    }

    public final String getPatternSource() {
        return this.patternSource;
    }

    /**
     * Never returns null: non-text values or null text give the empty string.
     */
    public final String getTextValue() {
        FormValue value = getValue();
        TextValue textValue = value instanceof TextValue ? (TextValue) value : null;
        if (textValue != null) {
            String it = textValue.getText();
            if (it != null) {
                return it;
            }
        }
        return "";
    }

    @Override
    public void setAttribute(ActionAttribute attr, Object value) {
        if (RegexAttributeSwitchMap.$EnumSwitchMapping$0[attr.ordinal()] == 1) {
            // A string compiles a new pattern, and null removes it so any text then matches. Other
            // types are ignored and are still not passed to the base class. patternSource is never
            // touched here.
            if (value == null || value instanceof String) {
                String regex = (String) value;
                this.pattern = regex == null ? null : RegexCompiler.compile(regex);
            }
            return;
        }
        super.setAttribute(attr, value);
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        int newId = idMapper.map(getId());
        PatternField patternField = new PatternField(newId, getType(), isFallbackToDefault());
        copyPatternTo(patternField);
        return patternField;
    }

    @Override
    public void applyProperties(FormField properties) {
        super.applyProperties(properties);
        String str = properties.getDefaultString();
        // A missing default becomes empty text.
        if (str == null) {
            str = "";
        }
        setValue(new TextValue(str));
        String regEx = properties.getRegEx();
        // A null regex clears any pattern set earlier, including one set through setAttribute.
        Pattern pattern = regEx != null ? RegexCompiler.compile(regEx) : null;
        this.pattern = pattern;
        this.patternSource = properties.getPlaceholder();
    }
}
