/*
 * String helpers: extracting a normalized file extension, and parsing an int without throwing.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class StringExtensionsKt {
    // Text after the last dot, trimmed and lower-cased; null when there is no dot.
    public static final String lowercaseExtension(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Searches backward from the last character, so "archive.tar.gz" gives "gz", a trailing
        // dot gives an empty string rather than null, and "Photo.JPG " gives "jpg".
        int dotIndex = StringsKt.lastIndexOf(str, ".", str.length() - 1, false);
        if (dotIndex == -1) {
            return null;
        }
        String suffix = str.substring(dotIndex + 1);
        Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
        int length = suffix.length() - 1;
        int i = 0;
        boolean fromEnd = false;
        while (i <= length) {
            // Characters with code 32 or below count as whitespace, as in String.trim; the loop
            // trims the front first, then switches to the end once a non-space character is found.
            boolean isWhitespace = Intrinsics.compare((int) suffix.charAt(!fromEnd ? i : length), 32) <= 0;
            if (fromEnd) {
                if (!isWhitespace) {
                    break;
                }
                length--;
            } else if (isWhitespace) {
                i++;
            } else {
                fromEnd = true;
            }
        }
        // Locale.ROOT keeps lower-casing free of locale-specific rules such as the Turkish dotless
        // i.
        String lowerCase = suffix.subSequence(i, length + 1).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return lowerCase;
    }

    public static final Integer toIntOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            // Any parse failure, such as for "", "1.5" or a value beyond int range, yields null; a
            // leading + or - is accepted.
            return Integer.valueOf(Integer.parseInt(str));
        } catch (Exception ignored) {
            return null;
        }
    }
}
