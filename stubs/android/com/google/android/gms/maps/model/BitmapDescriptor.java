package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' marker icon (a renderer that is not available here).
 */
public final class BitmapDescriptor {
}
