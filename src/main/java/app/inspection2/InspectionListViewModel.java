/*
 * Holds the inspection list for the overlapping-inspections screen and serves it to the adapter as
 * a DataSource. loadInspections starts a coroutine that runs OverlappingInspectionsLoader, which
 * is given this view model together with the database, the file locator and the ids. The list is
 * published through inspectionsLiveData, and getModel and getItemCount read its current value.
 */
package app.inspection2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.cells.DataSource;

import com.galsabex.android.model.activerecord.InspectionW;

import database.dao.AppDatabase;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.inspections.store.FileLocator;

public final class InspectionListViewModel extends ViewModel implements DataSource {
    private final MutableLiveData<List<InspectionW>> inspectionsLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<InspectionW>> getInspectionsLiveData() {
        return this.inspectionsLiveData;
    }

    public final void loadInspections(AppDatabase daoProvider, FileLocator fileProvider, List inspectionIds) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        Intrinsics.checkNotNullParameter(inspectionIds, "inspectionIds");
        // Once a list has been published, later calls do nothing, so a view that is recreated
        // reuses the loaded list instead of querying again.
        if (this.inspectionsLiveData.getValue() != null) {
            return;
        }
        // The job is tied to viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlappingInspectionsLoader(daoProvider, fileProvider, this, inspectionIds));
    }

    @Override
    public Object getModel(int position) {
        // Throws IllegalStateException if asked before any list is published. getItemCount reports
        // 0 in that state, so an adapter driven by it never asks.
        List items = (List)this.inspectionsLiveData.getValue();
        if (items == null) {
            throw new IllegalStateException("Requested item before any available.");
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        List items = (List)this.inspectionsLiveData.getValue();
        return items != null ? items.size() : 0;
    }
}
