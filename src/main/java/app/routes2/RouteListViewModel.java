/*
 * View model that holds the database provider, a file locator and a LiveData of route lists. It
 * also acts as the list's data source. loadRoutes launches a background coroutine on the view
 * model scope using the IO dispatcher. getItemCount and getModel then read whatever list the
 * LiveData currently holds.
 */
package app.routes2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.FileLocator;

import kotlinx.coroutines.Dispatchers;

import database.dao.AppDatabase;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RouteListViewModel extends ViewModel implements RouteListView {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final MutableLiveData routesLiveData;

    public RouteListViewModel(AppDatabase appDatabase, FileLocator fileLocator) {
        super();
        Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
        Intrinsics.checkNotNullParameter(fileLocator, "fileProvider");
        this.daoProvider = appDatabase;
        this.fileProvider = fileLocator;
        routesLiveData = new MutableLiveData();
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    public final MutableLiveData getRoutesLiveData() {
        return this.routesLiveData;
    }

    public final void loadRoutes() {
        // A non-null value means routes are already present, so no new load is launched.
        if (this.routesLiveData.getValue() != null) {
            return;
        }
        // Loads on the view model's scope with Dispatchers.getIO(), and is cancelled when the model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RouteSelectorOnCreateCoroutine(this));
    }

    /**
     * Requires a loaded list and throws when the LiveData value is null. i must be within 0 to
     * getItemCount() - 1.
     */
    public Object getModel(int i) {
        Object value = this.routesLiveData.getValue();
        Intrinsics.checkNotNull(value);
        return ((List) value).get(i);
    }

    /**
     * Returns 0 before any list arrives, so the adapter shows an empty list until the load
     * completes.
     */
    public int getItemCount() {
        List list = (List) this.routesLiveData.getValue();
        return list != null ? list.size() : 0;
    }
}
