/*
 * Immutable wrapper around a BigDecimal that serves as the numeric FormValue. Comparisons accept
 * another DecimalValue, a TextValue parsed as a number, or a StringSetValue compared by its item
 * count. Any other type, or text that does not parse, makes a comparison false. Arithmetic helpers
 * return new instances and leave the receiver unchanged; any rounding is half-even. toText gives
 * BigDecimal's string form, so the scale stays visible.
 */
package app.form2;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DecimalValue extends FormValue {
    private final BigDecimal value;

    private DecimalValue(BigDecimal bigDecimal) {
        this.value = bigDecimal;
    }

    /**
     * A StringSetValue counts as its size, so 3 is greater than a set of two items.
     */
    @Override
    public boolean isGreaterThan(FormValue other) {
        if (other instanceof DecimalValue) {
            if (this.value.compareTo(((DecimalValue) other).value) > 0) {
                return true;
            }
        } else if (other instanceof TextValue) {
            try {
                if (this.value.compareTo(new BigDecimal(((TextValue) other).getText())) > 0) {
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        } else if (other instanceof StringSetValue) {
            if (this.value.compareTo(new BigDecimal(((StringSetValue) other).size())) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Text equality and prefix tests never match a number.
     */
    @Override
    public boolean isTextEqualTo(FormValue other) {
        return false;
    }

    /**
     * Returned as a Double, so digits beyond double precision are lost.
     */
    @Override
    public Object getRawValue() {
        return Double.valueOf(toDouble());
    }

    @Override
    public boolean startsWith(FormValue other) {
        return false;
    }

    @Override
    public boolean isLessThan(FormValue other) {
        if (other instanceof DecimalValue) {
            if (this.value.compareTo(((DecimalValue) other).value) < 0) {
                return true;
            }
        } else if (other instanceof TextValue) {
            try {
                if (this.value.compareTo(new BigDecimal(((TextValue) other).getText())) < 0) {
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        } else if (other instanceof StringSetValue) {
            if (this.value.compareTo(new BigDecimal(((StringSetValue) other).size())) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never blank, so any number, zero included, counts as filled.
     */
    @Override
    public boolean isBlank() {
        return false;
    }

    public final DecimalValue addScalar(int delta) {
        BigDecimal add = this.value.add(new BigDecimal(delta));
        Intrinsics.checkNotNullExpressionValue(add, "value.add(BigDecimal(delta))");
        return new DecimalValue(add);
    }

    /**
     * Division by zero gives null instead of an exception. An exact quotient is tried first; when
     * it does not terminate, as with 1/3, BigDecimal throws and the result is rounded half-even to
     * 20 decimal places.
     */
    public final DecimalValue dividedBy(DecimalValue other) {
        BigDecimal divide;
        Intrinsics.checkNotNullParameter(other, "other");
        if (other.isZero()) {
            return null;
        }
        try {
            divide = this.value.divide(other.value);
        } catch (ArithmeticException unused) {
            divide = this.value.divide(other.value, 20, 6);
        }
        Intrinsics.checkNotNullExpressionValue(divide, "try {\n            value.\u2026OUND_HALF_EVEN)\n        }");
        return new DecimalValue(divide);
    }

    public final double toDouble() {
        return this.value.doubleValue();
    }

    /**
     * The fraction is dropped, e.g. 2.9 gives 2.
     */
    public final int toInt() {
        return this.value.intValue();
    }

    public final boolean isZero() {
        return this.value.signum() == 0;
    }

    public final DecimalValue minus(DecimalValue other) {
        Intrinsics.checkNotNullParameter(other, "other");
        BigDecimal subtract = this.value.subtract(other.value);
        Intrinsics.checkNotNullExpressionValue(subtract, "value.subtract(other.value)");
        return new DecimalValue(subtract);
    }

    public final DecimalValue multipliedBy(DecimalValue other) {
        Intrinsics.checkNotNullParameter(other, "other");
        BigDecimal multiply = this.value.multiply(other.value);
        Intrinsics.checkNotNullExpressionValue(multiply, "value.multiply(other.value)");
        return new DecimalValue(multiply);
    }

    public final DecimalValue plus(DecimalValue other) {
        Intrinsics.checkNotNullParameter(other, "other");
        BigDecimal add = this.value.add(other.value);
        Intrinsics.checkNotNullExpressionValue(add, "value.add(other.value)");
        return new DecimalValue(add);
    }

    /**
     * Rounds half-even or pads with zeros: 2.5 at scale 0 gives 2, and 2 at scale 2 gives 2.00.
     */
    public final DecimalValue withScale(int scale) {
        BigDecimal scaled = this.value.setScale(scale, 6);
        Intrinsics.checkNotNullExpressionValue(scaled, "value.setScale(scale,\n  \u2026gDecimal.ROUND_HALF_EVEN)");
        return new DecimalValue(scaled);
    }

    @Override
    public String toText() {
        String bigDecimal = this.value.toString();
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "value.toString()");
        return bigDecimal;
    }

    /**
     * equals ignores scale, and so does hashCode below, so 1.0 and 1.00 are equal and hash the
     * same.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DecimalValue) && this.value.compareTo(((DecimalValue) obj).value) == 0;
    }

    @Override
    public int hashCode() {
        return this.value.signum() == 0 ? 0 : this.value.stripTrailingZeros().hashCode();
    }

    /**
     * The numeric comparison ignores scale, so 1.50 equals the text "1.5".
     */
    @Override
    public boolean isEqualTo(FormValue other) {
        if (other instanceof DecimalValue) {
            if (this.value.compareTo(((DecimalValue) other).value) == 0) {
                return true;
            }
        } else if (other instanceof TextValue) {
            try {
                if (this.value.compareTo(new BigDecimal(((TextValue) other).getText())) == 0) {
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        } else if (other instanceof StringSetValue) {
            if (this.value.compareTo(new BigDecimal(((StringSetValue) other).size())) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Already in normal form, so the normalized helpers in FormValue compare this value directly.
     */
    @Override
    public FormValue normalize() {
        return this;
    }

    /**
     * With a scale, the parsed number is rounded half-even; without one, it keeps the scale
     * written in the text. Unparsable text throws NumberFormatException, which callers such as
     * setValueFromText catch.
     */
    public DecimalValue(String str, Integer num) {
        BigDecimal bigDecimal;
        Intrinsics.checkNotNullParameter(str, "string");
        if (num == null) {
            bigDecimal = new BigDecimal(str);
        } else {
            bigDecimal = new BigDecimal(str).setScale(num.intValue(), 6);
        }
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "if (scale == null) BigDe\u2026gDecimal.ROUND_HALF_EVEN)");
        this.value = bigDecimal;
    }

    /**
     * When the mask has the 2 bit set, the scale argument counts as omitted, becomes null and no
     * rounding happens; ValueFactory uses this form.
     */
    public DecimalValue(String str, Integer num, int i, DefaultConstructorMarker constructorMarker) {
        this(str, (i & 2) != 0 ? null : num);
    }

    /**
     * Parses the number's toString, so a Double 0.1 becomes exactly "0.1" and not its binary
     * expansion.
     */
    public DecimalValue(Number number, Integer scale) {
        this(number.toString(), scale);
    }

    public DecimalValue(Number number, Integer num, int i, DefaultConstructorMarker constructorMarker) {
        this(number, (i & 2) != 0 ? null : num);
    }
}
