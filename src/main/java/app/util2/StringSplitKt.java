/*
 * Splits text on any of several delimiters and drops empty pieces, so repeated, leading or
 * trailing delimiters leave no blank entries.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringSplitKt {
    public static final List splitNonEmpty(CharSequence charSequence, String... strArr) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        Intrinsics.checkNotNullParameter(strArr, "delimiters");
        // Case-sensitive with no limit, e.g. "a,,b;" split on , and ; gives [a, b];
        // whitespace-only pieces are kept.
        Iterable parts = StringsKt.split(charSequence, (String[]) Arrays.copyOf(strArr, strArr.length), false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
