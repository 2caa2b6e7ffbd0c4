/*
 * Holds the current list of sync errors in a MutableLiveData and serves it to list views by
 * position. setErrors replaces the list and notifies observers. Until the first list is set,
 * getItemCount reports 0 and getModel throws.
 */
package app.inspection.ui;

import androidx.lifecycle.ViewModel;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSyncErrorsViewModel extends ViewModel implements SyncErrorsListModel {
    private final androidx.lifecycle.MutableLiveData errorsLiveData;



    public final androidx.lifecycle.MutableLiveData getErrorsLiveData() {
        return this.errorsLiveData;
    }

    /**
     * LiveData.setValue must run on the main thread; a null list is rejected before it gets there.
     */
    public final void setErrors(List errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.errorsLiveData.setValue(errors);
    }


    @Override
    public Object getModel(int index) {
        List errors = (List)this.errorsLiveData.getValue();
        if (errors == null) {
            throw new IllegalStateException("Requested item before any available.");
        } else {
            // An index outside the list throws from List.get.
            return errors.get(index);
        }
    }

    @Override
    public int getItemCount() {
        List errors = (List)this.errorsLiveData.getValue();
        return errors != null ? ((Collection)errors).size() : 0;
    }

    public ServerSyncErrorsViewModel() {
        super();
        this.errorsLiveData = new androidx.lifecycle.MutableLiveData();
    }
}
