package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the Places SDK's autocomplete (a Google service that is not available here): its
 * intent opens PlaceAutocompleteActivity, where an address is typed and returned.
 */
public class PlaceAutocomplete {

    public static final int RESULT_ERROR = 2;

    static final String EXTRA_ADDRESS = "address";

    public static Place getPlace(Context context, Intent data) {
        // The position is always (0, 0) here, unlike the Places SDK, which gives the coordinates
        // of the chosen place.
        return new Place(data.getStringExtra(EXTRA_ADDRESS), new LatLng(0, 0));
    }

    public static Status getStatus(Context context, Intent data) {
        // The code is always ERROR here, whatever the intent holds. Only the message is read from
        // the intent.
        return new Status(CommonStatusCodes.ERROR, data == null ? null : data.getStringExtra("status"));
    }

    public static class IntentBuilder {
        public IntentBuilder(int mode) {
        }

        public IntentBuilder setFilter(AutocompleteFilter filter) {
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }
}
