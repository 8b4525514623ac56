package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Places SDK's autocomplete screen (a Google service that is not available here):
 * an address is typed and returned, with its position where Android's Geocoder finds it.
 */
public class PlaceAutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText address = new EditText(this);
        address.setHint(android.R.string.search_go);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            Intent result = new Intent().putExtra(PlaceAutocomplete.EXTRA_ADDRESS, address.getText().toString());
            try {
                List<Address> found = new Geocoder(this).getFromLocationName(address.getText().toString(), 1);
                if (found != null && !found.isEmpty()) {
                    result.putExtra(PlaceAutocomplete.EXTRA_LATITUDE, found.get(0).getLatitude())
                            .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, found.get(0).getLongitude());
                }
            } catch (IOException ignored) {
                // no position for the address: it is returned without one
            }
            setResult(RESULT_OK, result);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(address);
        layout.addView(done);
        setContentView(layout);
    }
}
