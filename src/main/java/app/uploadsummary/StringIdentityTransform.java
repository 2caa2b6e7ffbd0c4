/*
 * Identity transform given to joinToString in CsvExporter, so each line is appended unchanged. One
 * shared INSTANCE serves every call, and a null line fails the not-null check.
 */
package app.uploadsummary;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringIdentityTransform extends Lambda implements t6.l_2 {
    public static final StringIdentityTransform INSTANCE;

    static {
        StringIdentityTransform stringIdentityTransform;
        INSTANCE = stringIdentityTransform = new StringIdentityTransform();
    }

    StringIdentityTransform() {
        super(1);
    }

    public final CharSequence transform(String string) {
        Intrinsics.checkNotNullParameter(string, "it");
        return string;
    }

    @Override
    public Object h(Object object) {
        return transform((String)object);
    }
}
