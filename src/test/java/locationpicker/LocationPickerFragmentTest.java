/*
 * Tests, under Robolectric, how the location picker fragment sets up its map and responds to a
 * location fix and to map taps. openPicker places the fragment in a bare FragmentActivity and
 * returns its GoogleMap, and each test builds its own activity before calling it. The first test
 * grants fine location before opening the picker and expects the my-location layer to be on, the
 * camera to follow a simulated GPS fix, and only the last tap to hold a pin. The second test
 * grants nothing and expects that layer to be off.
 */
package locationpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.galsabex.android.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPickerFragmentTest {

    /**
     * commitNow creates the fragment's view at once, and the idle then runs work posted to the
     * main looper. The one-element array carries the map out of the getMapAsync callback. The
     * second idle lets that callback run, and if it has still not run, null is returned.
     */
    private static GoogleMap openPicker(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LocationPickerFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void aFixRecentresTheMapAndTheLastTapHoldsTheOnlyPin() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted on the shadow application before the activity and picker are
        // built, so it is in place when the picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleMap map = openPicker(activity);
        assertTrue(map.isMyLocationEnabled());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1486);
        fix.setLongitude(17.1077);
        fix.setTime(System.currentTimeMillis());
        // The fix goes in through the shadow LocationManager, and the idle that follows delivers
        // it to the fragment before the camera is checked.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new LatLng(48.1486, 17.1077), map.getCameraPosition().target);
        // A fix only moves the camera: no pin is placed, and the set-location button stays
        // disabled until the user taps the map.
        assertTrue(map.getMarkers().isEmpty());
        assertFalse(activity.findViewById(R.id.setLocationToPinButton).isEnabled());

        // The second tap is made before any check, so the test shows that it moves the single pin
        // to the new point instead of adding another.
        map.clickMap(new LatLng(48.15, 17.11));
        map.clickMap(new LatLng(48.16, 17.12));
        shadowOf(Looper.getMainLooper()).idle();
        List<Marker> markers = map.getMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(48.16, 17.12), markers.get(0).getPosition());
        assertTrue(activity.findViewById(R.id.setLocationToPinButton).isEnabled());
    }

    @Test
    public void withoutLocationPermissionThePickerOpensWithoutTheMyLocationLayer() {
        // No permission is granted in this test, so the picker must open without the my-location
        // layer.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(openPicker(activity).isMyLocationEnabled());
    }
}
