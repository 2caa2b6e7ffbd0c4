/*
 * One-argument Kotlin function that delivers a loaded result list to the search activity: invoke
 * casts the argument to List, passes it to the static onSearchResults and returns Unit.
 */
package com.galsabex.android.screens.aspengrovesearch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchResultsConsumer extends Lambda implements Function1 {
    final ObviLixSearchActivity activity;

    SearchResultsConsumer(final ObviLixSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

	public final void onResultsLoaded(final List list) {
        final ObviLixSearchActivity obviLixSearchActivity = this.activity;
        ObviLixSearchActivity.onSearchResults(obviLixSearchActivity, list);
    }

    @Override
    public Object invoke(final Object o) {
        // The list is raw, so its element type is not checked here.
        this.onResultsLoaded((List) o);
        return Unit.INSTANCE;
    }
}
