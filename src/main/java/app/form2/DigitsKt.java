/*
 * Removes every character other than ASCII 0-9, so "(12) 3-4" becomes "1234".
 */
package app.form2;

import kotlin.text.Regex;

public final class DigitsKt {
    public static final String extractDigits(String str) {
        return stripNonDigits(str);
    }

    private static final String stripNonDigits(String str) {
        Regex regex = new Regex("[^0-9]");
        return regex.replace(str, "");
    }
}
