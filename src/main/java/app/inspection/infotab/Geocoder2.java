/*
 * Looks up an address string, returning up to maxResults matched Address objects.
 */
package app.inspection.infotab;

import android.location.Address;

import java.io.IOException;
import java.util.List;

public interface Geocoder2 {
    List<Address> geocode(String address, int maxResults) throws IOException;
}
