// Stand-in for Google Maps' PolylineOptions: what a polyline is made from.
package com.google.android.gms.maps.model;

public final class PolylineOptions {
    private int color = 0xFF000000;
    private float width = 10.0F;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
