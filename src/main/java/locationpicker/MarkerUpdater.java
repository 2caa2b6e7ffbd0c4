/*
 * Kotlin function that FunctionObserver wraps for locationData. Every emitted value triggers the
 * fragment's updateMarker, which reads the value from the view model itself, so the argument is
 * only cast and never used.
 */
package locationpicker;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarkerUpdater extends Lambda implements Function1 {
    final LocationPickerFragment fragment;

    MarkerUpdater(LocationPickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onLatLngChanged(LatLng LatLng) {
        LocationPickerFragment.refreshMarker(this.fragment);
    }

    @Override
    public Object invoke(Object latLngList) {
        onLatLngChanged((LatLng) latLngList);
        return Unit.INSTANCE;
    }
}
