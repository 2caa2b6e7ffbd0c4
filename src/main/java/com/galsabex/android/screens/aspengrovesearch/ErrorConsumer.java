/*
 * Adapts the search activity's exception handler to a one-argument Kotlin function: invoke casts
 * its argument to Exception, hands it to the activity's static onSearchException and returns Unit.
 */
package com.galsabex.android.screens.aspengrovesearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorConsumer extends Lambda implements Function1 {
    final ObviLixSearchActivity activity;

    ErrorConsumer(final ObviLixSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

	public final void onError(final Exception ex) {
        final ObviLixSearchActivity obviLixSearchActivity = this.activity;
        ObviLixSearchActivity.onSearchException(obviLixSearchActivity, ex);
    }

    @Override
    public Object invoke(final Object o) {
        // Any other argument type throws ClassCastException here.
        this.onError((Exception) o);
        return Unit.INSTANCE;
    }
}
