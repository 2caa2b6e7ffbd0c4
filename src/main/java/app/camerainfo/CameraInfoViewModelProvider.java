/*
 * Supplies the fragment's lazy view model: create asks a ViewModelProvider scoped to the fragment
 * for CameraInfoViewModel and gets the existing instance for that scope or a new one.
 */
package app.camerainfo;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import app.callbacks.Producer;

final class CameraInfoViewModelProvider extends Lambda implements Producer {
    final CameraInfoFragment fragment;

    CameraInfoViewModelProvider(CameraInfoFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final CameraInfoViewModel create() {
        return (CameraInfoViewModel) new ViewModelProvider(fragment).get(CameraInfoViewModel.class);
    }
}
