/*
 * Builds WaypointViewModel with an Application, database and file locator passed at construction.
 * WaypointViewModelFactory refuses requests for unrelated classes.
 */
package app.addwaypoint;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import database.dao.AppDatabase;
import app.inspections.store.FileLocator;

import org.jetbrains.annotations.NotNull;

public final class WaypointViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    private final Application application;
    @NotNull
    private final AppDatabase daoProvider;
    @NotNull
    private final FileLocator fileProvider;

    public WaypointViewModelFactory(@NotNull Application application, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
        super();
        this.application = application;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @NotNull
    @Override
    public ViewModel create(@NotNull Class modelClass) {
        // The check passes for WaypointViewModel.class itself and for a supertype such as
        // ViewModel.class; any unrelated class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(WaypointViewModel.class)) {
            throw (new IllegalArgumentException("Incorrect view model " + modelClass + '.'));
        } else {
            return (ViewModel) (new WaypointViewModel(this.application, this.daoProvider, this.fileProvider));
        }
    }
}
