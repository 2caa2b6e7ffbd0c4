/*
 * Shared, stateless function that returns each String unchanged, typed as CharSequence;
 * MileageRecordCsv uses it as the per-line transform when joining CSV lines.
 */
package app.mileage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentityCharSequence extends Lambda implements Function1 {

    public static final IdentityCharSequence instance;

    IdentityCharSequence() {
        super(1);
    }

    public final CharSequence asCharSequence(String it) {
        return it;
    }

    @Override
    public Object invoke(Object obj) {
        return asCharSequence((String)obj);
    }

    static {
        instance = new IdentityCharSequence();
    }
}
