/*
 * Widens a bounds builder so the bounds it builds reach at least 0.05 degrees in every direction
 * from their current center.
 */
package app.util2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.internal.Intrinsics;

public final class MapBoundsKt {
    public static final void expandBounds(LatLngBounds.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // Builds the bounds only to find the center; the builder must already contain at least one
        // point, since build fails on an empty builder.
        LatLngBounds build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "build()");
        LatLngBounds latLngBounds = build;
        LatLng center = latLngBounds.getCenter();
        double latitude = center.latitude;
        double longitude = center.longitude;
        // Example: a center of (40.0, -75.0) adds corners (40.05, -75.05) and (39.95, -74.95);
        // points already farther out keep the bounds larger, since include only grows them.
        LatLng northWest = new LatLng(latitude + 0.05d, longitude - 0.05d);
        LatLng southEast = new LatLng(latitude - 0.05d, longitude + 0.05d);
        builder.include(northWest);
        builder.include(southEast);
    }
}
