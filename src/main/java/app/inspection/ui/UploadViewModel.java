package app.inspection.ui;

import androidx.lifecycle.n1_2;
import androidx.lifecycle.o1_2;

import app.inspections.store.FileLocator;

import database.dao.AppDatabase;

public final class UploadViewModel extends n1_2 {
    private androidx.lifecycle.j0_2 liveData;

    public final androidx.lifecycle.j0_2 getLiveData() {
        return this.liveData;
    }

    public UploadViewModel() {
        super();
        this.liveData = new androidx.lifecycle.j0_2();
    }

    /**
     * Loads in the view model's coroutine scope, so the work is cancelled when the model is
     * cleared and the result is posted to liveData.
     */
    public final void loadRecords(AppDatabase daoProvider, FileLocator fileProvider) {
        u6.n_2.f(daoProvider, "daoProvider");
        u6.n_2.f(fileProvider, "fileProvider");
        d7.e_2.b(o1_2.a(this), null, null, new LoadRecordsCoroutine(daoProvider, fileProvider, this, null), 3, null);
    }

}
