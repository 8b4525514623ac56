/*
 * Lets the driver pick a point on a Google map and returns it to the caller. The start point comes
 * from the intent extras. A tap on the map moves both the marker and position. Confirm
 * reverse-geocodes whatever position holds at that moment.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;

import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.GeneralUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Picks an address on the map, starting at the extras "latitude" and "longitude": a tap moves the
 * pin, and the confirm button returns the pin's latitude and longitude and the address that
 * Android's Geocoder finds there.
 */
public class MapsActivity extends LocalizationActivity implements OnMapReadyCallback {

    private LatLng position;
    private Marker marker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // A missing extra defaults to 0, so with no extras the map opens at latitude 0, longitude
        // 0.
        position = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // If the map was never tapped, the confirmed point is the start point.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            List<Address> addresses = GeneralUtils.getFullAddress(this, position.latitude, position.longitude);
            // Falls back to "lat, lng" text when the geocoder returns null or no match, so the
            // "address" extra is never null.
            String address = addresses != null && !addresses.isEmpty() ? addresses.get(0).getAddressLine(0)
                    : position.latitude + ", " + position.longitude;
            setResult(RESULT_OK, new Intent().putExtra("latitude", position.latitude)
                    .putExtra("longitude", position.longitude).putExtra("address", address));
            finish();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The marker exists only after the map is ready. The click listener is set after it, so
        // marker is never null inside the listener.
        marker = googleMap.addMarker(new MarkerOptions().position(position));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 16));
        googleMap.setOnMapClickListener(latLng -> {
            position = latLng;
            marker.setPosition(latLng);
        });
    }
}
