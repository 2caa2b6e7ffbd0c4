/*
 * Computes the last value an integer progression actually reaches, using a modulo that never goes
 * negative.
 */
package app.lorvedex.compat;

public final class ProgressionUtilKt {
    private static final int differenceModulo(int i, int i2, int i3) {
        return mod(mod(i, i3) - mod(i2, i3), i3);
    }

    // Last value reached when stepping from i towards i2 by i3.
    public static final int getProgressionLastElement(int i, int i2, int i3) {
        if (i3 > 0) {
            // A start already at or past the end returns the end itself.
            if (i >= i2) {
                return i2;
            }
            // Example: start 1, end 9, step 3: mod(9,3)=0, mod(1,3)=1, mod(-1,3)=2, so the result
            // is 9-2=7, the last of 1, 4, 7.
            return i2 - differenceModulo(i2, i, i3);
        } else if (i3 < 0) {
            return i <= i2 ? i2 : i2 + differenceModulo(i, i2, -i3);
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    private static final int mod(int i, int i2) {
        // Java % keeps the dividend's sign, so -1 % 3 is -1; adding the divisor turns it into 2.
        int i3 = i % i2;
        if (i3 >= 0) {
            return i3;
        }
        return i3 + i2;
    }
}
