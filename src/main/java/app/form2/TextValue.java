/*
 * Wraps a string as a form value and implements the comparisons that forms run on it. Text against
 * text compares the strings directly. Text against a DecimalValue first parses this text as a
 * number and gives false when it isn't numeric. equals and hashCode both use only the text, so
 * equal strings act as equal keys in hash-based collections.
 */
package app.form2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextValue extends FormValue {
    private final String text;

    public TextValue(String value) {
        super();
        this.text = value;
    }

    @Override
    public boolean isTextEqualTo(FormValue other) {
        if (other instanceof TextValue) {
            // Tests whether this text contains the other as a substring, case-sensitively:
            // "report" against "port" is true, and against "Port" is false.
            return StringsKt.contains(this.text, ((TextValue) other).text, false);
        }
        return false;
    }

    @Override
    public boolean isBlank() {
        // Only the empty string counts as blank; whitespace such as " " does not.
        return this.text.length() == 0;
    }

    // Non-text values are compared numerically when the text parses as a number.
    @Override
    public boolean isEqualTo(FormValue other) {
        if (other instanceof TextValue) {
            return Intrinsics.areEqual(this.text, ((TextValue) other).text);
        }
        if (other instanceof DecimalValue) {
            try {
                // Non-numeric text makes the DecimalValue constructor throw NumberFormatException,
                // which is caught so the method returns false.
                return new DecimalValue(this.text, null, 2, null).isEqualTo(other);
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TextValue) {
            return Intrinsics.areEqual(this.text, ((TextValue) other).text);
        }
        return false;
    }

    @Override
    public boolean isGreaterThan(FormValue other) {
        if (other instanceof TextValue) {
            // Uses String.compareTo order by UTF-16 code unit, so "Z" is less than "a" and "10" is
            // less than "9".
            return this.text.compareTo(((TextValue) other).text) > 0;
        }
        if (other instanceof DecimalValue) {
            try {
                return new DecimalValue(this.text, null, 2, null).isGreaterThan(other);
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public boolean isLessThan(FormValue other) {
        if (other instanceof TextValue) {
            return this.text.compareTo(((TextValue) other).text) < 0;
        }
        if (other instanceof DecimalValue) {
            try {
                return new DecimalValue(this.text, null, 2, null).isLessThan(other);
            } catch (NumberFormatException e) {
            }
        }
        // Only isLessThan handles a StringSetValue. It converts this text to a decimal and
        // delegates the comparison to that decimal.
        if (other instanceof StringSetValue) {
            try {
                return new DecimalValue(this.text, null, 2, null).isLessThan(other);
            } catch (NumberFormatException e2) {
            }
        }
        return false;
    }

    @Override
    public Object getRawValue() {
        return this.text;
    }

    @Override
    public FormValue normalize() {
        // toLowerCase with no argument uses the default locale, so the result can differ between
        // locales.
        String lowerCase = this.text.toLowerCase();
        return new TextValue(lowerCase);
    }

    @Override
    public boolean startsWith(FormValue other) {
        if (other instanceof TextValue) {
            // Whether this text starts with the other text, case-sensitively.
            return StringsKt.startsWith(this.text, ((TextValue) other).text, false);
        }
        return false;
    }

    @Override
    public String toText() {
        return this.text;
    }


    public final String getText() {
        return this.text;
    }
}
