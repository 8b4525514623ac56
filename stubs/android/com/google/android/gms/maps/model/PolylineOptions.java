package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' line options (a renderer that is not available here): no line is drawn.
 */
public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
