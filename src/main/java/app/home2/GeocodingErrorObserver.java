/*
 * Shows a notification dialog for each geocoding error it receives. AddressNotFoundException gets
 * a fixed not-found message; any other exception shows its own message under a general title.
 */
package app.home2;

import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.errors.AddressNotFoundException;
import kotlin.Unit;
import app.photo.AppUtils;
import app.util2.FragmentExtensionsKt;

final class GeocodingErrorObserver extends Lambda implements Function1 {

    final HomeFragment fragment;

    GeocodingErrorObserver(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void showGeocodingError(@Nullable Exception it) {
        // Without a FragmentManager from getStore there is nowhere to show the dialog, so the
        // error is dropped silently.
        FragmentManager manager = FragmentExtensionsKt.getStore(this.fragment);
        if (manager == null) {
            return;
        }
        if (it instanceof AddressNotFoundException) {
            AppUtils.INSTANCE.showNotificationDialog(manager, "Address Not Found", "The address you entered could not be located.");
        } else {
            AppUtils.INSTANCE.showNotificationDialog(manager, "Geocoding Error", it.getMessage());
        }
    }

    @Override
    public Object invoke(Object value) {
        this.showGeocodingError((Exception) value);
        return Unit.INSTANCE;
    }
}
