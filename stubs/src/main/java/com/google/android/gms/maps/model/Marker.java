// Stand-in for Google Maps' Marker: a marker placed on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private final Host host;

    /** The map side of a marker: how it leaves the map and shows its info window. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        host.remove(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
