/*
 * One-argument Kotlin function that casts its argument to Integer, passes it to the search
 * activity's static onStatusError and returns Unit.
 */
package com.galsabex.android.screens.aspengrovesearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntegerResultConsumer extends Lambda implements Function1 {
    final ObviLixSearchActivity activity;

    IntegerResultConsumer(final ObviLixSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

	public final void onIntegerResult(final Integer n) {
        final ObviLixSearchActivity obviLixSearchActivity = this.activity;
        ObviLixSearchActivity.onStatusError(obviLixSearchActivity, n);
    }

    @Override
    public Object invoke(final Object o) {
        // A null argument passes the cast and reaches onStatusError as null; other types throw
        // ClassCastException.
        this.onIntegerResult((Integer) o);
        return Unit.INSTANCE;
    }
}
