package app.home2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.FileLocator;
import database.dao.AppDatabase;

/**
 * ViewModelProvider factory that passes the same Application, database provider and file locator
 * to each HomeViewModel it builds.
 */
public final class HomeViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    @NotNull
    private final AppDatabase daoProvider;

    @NotNull
    private final FileLocator fileProvider;

    public HomeViewModelFactory(@NotNull Application application, @NotNull AppDatabase daoProvider,
                                @NotNull FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.application = application;
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts HomeViewModel itself or any supertype such as ViewModel. Any
        // other class, for example an unrelated view model, throws IllegalArgumentException naming
        // that class.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return new HomeViewModel(this.application, this.daoProvider, this.fileProvider);
        } else {
            throw new IllegalArgumentException("Incorrect view model " + modelClass + ".");
        }
    }
}
