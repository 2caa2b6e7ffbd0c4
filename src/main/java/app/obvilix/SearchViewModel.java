package app.obvilix;

import app.search.AspenContactSource;
import app.search.ContactQuery;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.n1_2;
import androidx.lifecycle.o1_2;

import d7.v0_2;

import app.inspections.store.SearchCallback;

public final class SearchViewModel extends n1_2 {
  private final j0_2 loadingLiveData;
  private final j0_2 resultsLiveData;
  private final j0_2 suggestionsLiveData;

  /**
   * Each LiveData starts with no value until the search coroutine posts one.
   */
  public SearchViewModel() {
    this.loadingLiveData = new j0_2();
    this.resultsLiveData = new j0_2();
    this.suggestionsLiveData = new j0_2();
  }

  public final j0_2 getResultsLiveData() {
    return this.resultsLiveData;
  }

  public final j0_2 getSuggestionsLiveData() {
    return this.suggestionsLiveData;
  }

  public final j0_2 getLoadingLiveData() {
    return this.loadingLiveData;
  }

  public final void search(SearchCallback aspenDataStore, ContactQuery searchParams) {
    AspenContactSource source = new AspenContactSource(aspenDataStore);
    // Starts the search coroutine in the view-model scope, so it is cancelled when the view model
    // is cleared; the source wraps the given store per call.
    d7.e_2.b(o1_2.a(this), v0_2.b(), null, new ObviLixContactSearchCoroutine(source, searchParams, this, null), 2, null);
  }
}
