package app.routes2;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.n1_2;
import androidx.lifecycle.o1_2;

import app.collections.n_2;
import app.inspections.store.FileLocator;

import d7.v0_2;

import database.dao.AppDatabase;

import java.util.List;

public final class RouteListViewModel extends n1_2 implements RouteListView {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final j0_2 routesLiveData;

    public RouteListViewModel(AppDatabase appDatabase, FileLocator fileLocator) {
        super();
        n_2.f(appDatabase, "daoProvider");
        n_2.f(fileLocator, "fileProvider");
        this.daoProvider = appDatabase;
        this.fileProvider = fileLocator;
        routesLiveData = new j0_2();
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    public final j0_2 getRoutesLiveData() {
        return this.routesLiveData;
    }

    public final void loadRoutes() {
        // Skips loading when routes were already loaded, even if the list is empty.
        if (this.routesLiveData.e() != null) {
            return;
        }
        // Loads on the view model's scope with v0_2.b(), and is cancelled when the model is
        // cleared.
        d7.e_2.b(o1_2.a(this), v0_2.b(), null, new LoadRoutesTask(this, null), 2, null);
    }

    /**
     * Throws if routes are not loaded yet; callers must check getItemCount first.
     */
    public Object getModel(int i) {
        Object value = this.routesLiveData.e();
        n_2.c(value);
        return ((List) value).get(i);
    }

    public int getItemCount() {
        List list = (List) this.routesLiveData.e();
        // Unloaded routes count as zero items.
        return list != null ? list.size() : 0;
    }
}
