// Stand-in for Google Maps' CameraUpdateFactory: makes the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, view) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, view) -> new CameraPosition(target, zoom));
    }

    /**
     * Centres on the bounds at the largest zoom that fits them inside the view less the padding on
     * each side; a view not laid out yet keeps the current zoom.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, view) -> {
            double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
            if (spanX < 0) {
                spanX += 1.0;
            }
            double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            double width = view.width - 2.0 * padding;
            double height = view.height - 2.0 * padding;
            float zoom = current.zoom;
            if (width > 0 && height > 0) {
                double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE,
                        spanY > 0 ? height / spanY : Double.MAX_VALUE);
                zoom = (float) (Math.log(scale / (Projection.TILE_SIZE * view.density)) / Math.log(2.0));
            }
            return new CameraPosition(bounds.getCenter(), zoom);
        });
    }
}
