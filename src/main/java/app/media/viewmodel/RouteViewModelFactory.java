/*
 * Supplies RouteViewModel instances built with the database and file locator given to the factory.
 * Each create call makes a new instance, and reuse across calls is left to the ViewModelProvider.
 */
package app.media.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.FileLocator;

import database.dao.AppDatabase;

public final class RouteViewModelFactory implements ViewModelProvider.Factory {

    private final FileLocator fileProvider;
    private final AppDatabase daoProvider;

    public RouteViewModelFactory(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // True for RouteViewModel or any supertype, so ViewModel.class also gets a RouteViewModel;
        // any unrelated class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(RouteViewModel.class)) {
            return new RouteViewModel(this.daoProvider, this.fileProvider);
        }

        throw new IllegalArgumentException("Incorrect view model " + modelClass + ".");
    }
}
