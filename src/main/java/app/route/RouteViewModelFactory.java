/*
 * Creates RouteViewModel instances for ViewModelProvider, handing each the same database, file
 * locator and preferences it was given. create accepts RouteViewModel or any supertype, because
 * isAssignableFrom is tested on the requested class, and throws IllegalArgumentException for any
 * other class.
 */
package app.route;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.inspections.store.AppPreferences;
import app.inspections.store.FileLocator;

import database.dao.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class RouteViewModelFactory implements ViewModelProvider.Factory {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;
    private final AppPreferences settings;

    public RouteViewModelFactory(AppDatabase appDatabase, FileLocator fileLocator, AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
        Intrinsics.checkNotNullParameter(fileLocator, "fileProvider");
        Intrinsics.checkNotNullParameter(appPreferences, "settings");
        this.daoProvider = appDatabase;
        this.fileProvider = fileLocator;
        this.settings = appPreferences;
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // For example, a request for ViewModel passes, because ViewModel is assignable from
        // RouteViewModel.
        if (cls.isAssignableFrom(RouteViewModel.class)) {
            return new RouteViewModel(this.daoProvider, this.fileProvider, this.settings);
        }
        throw new IllegalArgumentException("Incorrect view model " + cls + ".");
    }
}
