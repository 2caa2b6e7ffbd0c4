/*
 * Supplies ViewModelProvider with PickerViewModel instances built from the database and file
 * locator it was given.
 */
package locationpicker;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import database.dao.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.FileLocator;

public final class PickerViewModelFactory implements ViewModelProvider.Factory {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    public PickerViewModelFactory(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts PickerViewModel or any supertype such as ViewModel; any other
        // class throws IllegalArgumentException. Example: requesting PickerViewModel.class passes
        // and gets a new instance.
        if (!modelClass.isAssignableFrom(PickerViewModel.class)) {
            throw new IllegalArgumentException("Incorrect view model " + modelClass + ".");
        }
        return new PickerViewModel(daoProvider, fileProvider);
    }
}
