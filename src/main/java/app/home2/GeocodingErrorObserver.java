package app.home2;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.Nullable;

import app.callbacks.ResultCallback;
import app.collections.Lambda;
import app.geocoding.AddressNotFoundException;
import app.lang.NoValue;
import app.photo.AppUtils;
import app.util2.FragmentExtensionsKt;

/**
 * Shows a dialog for geocoding failures posted to the error LiveData.
 */
final class GeocodingErrorObserver extends Lambda implements ResultCallback {

    final HomeFragment fragment;

    GeocodingErrorObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void showGeocodingError(@Nullable Exception it) {
        // With no fragment manager available, the error is dropped and no dialog is shown.
        FragmentManager manager = FragmentExtensionsKt.getStore(this.fragment);
        if (manager == null) {
            return;
        }
        // A not-found result gets a fixed message; any other exception shows its own message.
        if (it instanceof AddressNotFoundException) {
            AppUtils.INSTANCE.showNotificationDialog(manager, "Address Not Found", "The address you entered could not be located.");
        } else {
            AppUtils.INSTANCE.showNotificationDialog(manager, "Geocoding Error", it.getMessage());
        }
    }

    @Override
    public Object invoke(Object value) {
        this.showGeocodingError((Exception) value);
        return NoValue.INSTANCE;
    }
}
