package geocoding;

import android.app.Application;
import android.location.Address;
import android.location.Geocoder;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * InspectionGeocoder:
 * Looks up latitude and longitude for an InspectionW from the address stored on it, using the
 * Android Geocoder, and stores the coordinates on the inspection when exactly one match is found.
 */
public final class InspectionGeocoder {

    private final Application application;
    private final AnalyticsLogger analytics;
    private final Geocoder geocoder;

    /**
     * The Geocoder is built once per instance from the application context.
     */
    public InspectionGeocoder(Application application, AnalyticsLogger analytics) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.application = application;
        this.analytics = analytics;
        this.geocoder = new Geocoder(application);
    }

    public final void geocode(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");

        // address1 and address2 are joined with no separator, then ", " and the full line; for
        // example "12 Main St" + "Apt 3" + ", " + "Springfield" gives "12 Main StApt 3,
        // Springfield".
        String locationName = inspection.getAddress1() + inspection.getAddress2()
                + ", " + inspection.getFullAddressLine();

        try {
            // Two results are requested so an ambiguous address can be recognised; only a single
            // match is stored.
            List<Address> addresses = geocoder.getFromLocationName(locationName, 2);
            // Zero or several matches leave the inspection unchanged and log nothing.
            if (addresses != null && addresses.size() == 1) {
                Address first = addresses.get(0);
                inspection.setLatLng(
                        first.getLatitude(),
                        first.getLongitude(),
                        InspectionW.LatLngSource.GOOGLE_GEOCODING
                );
                analytics.logGeocodingSuccess(application, inspection);
            }
        }
        catch (Exception ex) {
            // Geocoding failures are ignored; the inspection keeps its current coordinates.
        }
    }
}
