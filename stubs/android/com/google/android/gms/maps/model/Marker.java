package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for Google Maps' marker (a renderer that is not available here): its position and tag.
 */
public final class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private Object tag;

    /** A marker on the map whose marker list is owner. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
    }

    public void remove() {
        owner.remove(this);
    }
}
