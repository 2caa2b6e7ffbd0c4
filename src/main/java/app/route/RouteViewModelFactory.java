package app.route;

import androidx.lifecycle.n1_2;
import androidx.lifecycle.t1_2;

import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;

import database.dao.AppDatabase;

/**
 * Builds RouteViewModel from the database, file locator and preferences passed in.
 */
public final class RouteViewModelFactory implements t1_2 {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final AppPreferences settings;

    public RouteViewModelFactory(AppDatabase appDatabase, FileLocator fileLocator, AppPreferences appPreferences) {
        u6.n_2.f(appDatabase, "daoProvider");
        u6.n_2.f(fileLocator, "fileProvider");
        u6.n_2.f(appPreferences, "settings");
        this.daoProvider = appDatabase;
        this.fileProvider = fileLocator;
        this.settings = appPreferences;
    }

    @Override
    public n1_2 a(Class cls) {
        u6.n_2.f(cls, "modelClass");
        // isAssignableFrom accepts RouteViewModel or any supertype of it.
        if (cls.isAssignableFrom(RouteViewModel.class)) {
            return new RouteViewModel(this.daoProvider, this.fileProvider, this.settings);
        }
        // Any other requested class is refused with IllegalArgumentException.
        throw new IllegalArgumentException("Incorrect view model " + cls + ".");
    }
}
