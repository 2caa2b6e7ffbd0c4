package app.inspection.ui;

import androidx.lifecycle.n1_2;

import java.util.Collection;
import java.util.List;

/**
 * Backs the error list; both list methods read the current LiveData value.
 */
public final class ServerSyncErrorsViewModel extends n1_2 implements SyncErrorsListModel {
    private final androidx.lifecycle.j0_2 errorsLiveData;



    public final androidx.lifecycle.j0_2 getErrorsLiveData() {
        return this.errorsLiveData;
    }

    public final void setErrors(List errors) {
        u6.n_2.f(errors, "errors");
        this.errorsLiveData.j(errors);
    }


    /**
     * Throws when no list has been set yet; an index out of range throws from List.get.
     */
    @Override
    public Object getModel(int index) {
        List errors = (List)this.errorsLiveData.e();
        if (errors == null) {
            throw new IllegalStateException("Requested item before any available.");
        } else {
            return errors.get(index);
        }
    }

    /**
     * Reports 0 items before any list is set, so list views never call getModel early.
     */
    @Override
    public int getItemCount() {
        List errors = (List)this.errorsLiveData.e();
        return errors != null ? ((Collection)errors).size() : 0;
    }

    public ServerSyncErrorsViewModel() {
        super();
        this.errorsLiveData = new androidx.lifecycle.j0_2();
    }
}
