/*
 * Abstract base for form values, declaring the comparison, text, pattern and normalization
 * operations that each value type implements. The Normalized helpers call normalize on both sides
 * before comparing and pass null through when the other value is null. The shared FACTORY turns
 * raw property data into values.
 */
package app.form2;

import java.util.regex.Pattern;

import app.util.RegexCompiler;

public abstract class FormValue {
    public static final ValueFactory FACTORY = new ValueFactory(null);

    public abstract boolean isBlank();

    public abstract boolean startsWith(FormValue formValue);

    public abstract boolean isEqualTo(FormValue formValue);

    public final boolean isEqualToNormalized(FormValue other) {
        return normalize().isEqualTo(other != null ? other.normalize() : null);
    }

    public abstract boolean isGreaterThan(FormValue formValue);

    public abstract boolean isLessThan(FormValue formValue);

    public abstract boolean isTextEqualTo(FormValue formValue);

    public final boolean isTextEqualToNormalized(FormValue other) {
        return normalize().isTextEqualTo(other != null ? other.normalize() : null);
    }

    /**
     * The other value's text is compiled by RegexCompiler and searched for anywhere in this text
     * with find, so the match need not cover the whole text. A null pattern, null text or null
     * compiled pattern gives false.
     */
    public final boolean matchesPattern(FormValue pattern) {
        String text;
        if (pattern != null && (text = pattern.toText()) != null) {
            Pattern compile = RegexCompiler.compile(text);
            if (compile != null) {
                return compile.matcher(toText()).find();
            }
        }
        return false;
    }

    public abstract Object getRawValue();

    public abstract FormValue normalize();

    public final boolean startsWithNormalized(FormValue other) {
        return normalize().startsWith(other != null ? other.normalize() : null);
    }

    public final boolean isEqualOrGreater(FormValue other) {
        if (isEqualTo(other) || isGreaterThan(other)) {
            return true;
        }
        return false;
    }

    /**
     * A null other gives false before any subclass check runs.
     */
    public final boolean isEqualOrLess(FormValue other) {
        if (other == null) {
            return false;
        }
        if (isEqualTo(other) || isLessThan(other)) {
            return true;
        }
        return false;
    }

    public abstract String toText();
}
