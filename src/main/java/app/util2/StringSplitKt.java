package app.util2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.collections.Intrinsics;
import app.regex.StringsKt;

public final class StringSplitKt {
    public static final List splitNonEmpty(CharSequence charSequence, String... strArr) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        Intrinsics.checkNotNullParameter(strArr, "delimiters");
        // Delimiters are matched case-sensitively with no limit on parts.
        Iterable parts = StringsKt.split$default(charSequence, (String[]) Arrays.copyOf(strArr, strArr.length), false, 0, 6, (Object) null);
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            // Empty parts from adjacent or edge delimiters are dropped; for example "a,,b" with
            // "," gives a and b.
            if (((String) obj).length() > 0) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
