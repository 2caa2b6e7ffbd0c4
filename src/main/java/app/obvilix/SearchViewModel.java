/*
 * Holds three LiveData outputs for a contact search (the result list, an integer status error and
 * an exception) and starts each search as a coroutine. search wraps the given callback in an
 * AspenContactSource and hands it, the query and this view model to ObviLixContactSearchCoroutine.
 */
package app.obvilix;

import app.contacts.AspenContactSource;
import app.contacts.ContactQuery;

import androidx.lifecycle.MutableLiveData;

import com.galsabex.android.model.ObviLixContactDescriptor;

import java.util.List;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;

import app.contacts.SearchCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchViewModel extends ViewModel {
  private final MutableLiveData<Exception> errorLiveData;
  private final MutableLiveData<List<ObviLixContactDescriptor>> resultsLiveData;
  private final MutableLiveData<Integer> statusErrorLiveData;

  public SearchViewModel() {
    // All three start with no value until something sets one.
    this.errorLiveData = new MutableLiveData<>();
    this.resultsLiveData = new MutableLiveData<>();
    this.statusErrorLiveData = new MutableLiveData<>();
  }

  public final MutableLiveData<List<ObviLixContactDescriptor>> getResultsLiveData() {
    return this.resultsLiveData;
  }

  public final MutableLiveData<Integer> getStatusErrorLiveData() {
    return this.statusErrorLiveData;
  }

  public final MutableLiveData<Exception> getErrorLiveData() {
    return this.errorLiveData;
  }

  /**
   * Each call launches a new coroutine and does not cancel earlier ones.
   */
  public final void search(SearchCallback aspenDataStore, ContactQuery searchParams) {
    AspenContactSource source = new AspenContactSource(aspenDataStore);
    // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
    // Dispatchers.IO keeps the search off the main thread.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ObviLixContactSearchCoroutine(source, searchParams, this));
  }
}
