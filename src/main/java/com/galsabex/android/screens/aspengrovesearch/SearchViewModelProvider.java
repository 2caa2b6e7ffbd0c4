/*
 * Zero-argument function that fetches the SearchViewModel scoped to the search activity.
 */
package com.galsabex.android.screens.aspengrovesearch;

import androidx.lifecycle.ViewModelProvider;

import app.obvilix.SearchViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchViewModelProvider extends Lambda implements Function0 {
    final ObviLixSearchActivity activity;

    SearchViewModelProvider(final ObviLixSearchActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
	public final SearchViewModel invoke() {
        // ViewModelProvider returns the instance held in the activity's store, so repeated calls
        // and configuration changes get the same view model.
        return (SearchViewModel)new ViewModelProvider(activity).get(SearchViewModel.class);
    }
}
