/*
 * Static helpers and integer constants: zero-padding a number, showing a short toast, formatting a
 * byte count, and reverse-geocoding one coordinate into an address list.
 */
package com.app.foodboydriver.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class GeneralUtils {
    public static final String FROM = "FROM";

    /**
     * Integer codes that callers compare against; all six values are distinct.
     */
    public static final int MAP_REQUEST_CODE = 3;
    public static final int profileType = 10;


    public final static int idType = 12;
    public static final int licenceType = 25;
    public static final int medicalType = 26;
    public static final int vehiclePhotoType = 27;


    /**
     * Any input below 10 gets a leading zero, e.g. 7 gives "07" and 12 gives "12"; this includes
     * negative numbers.
     */
    public static String numModifier(int input) {
        String result = "";
        if (input < 10) {
            result = "0" + input;
        } else {
            result = String.valueOf(input);
        }
        return result;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Divides by powers of 1024 and prints two decimals in the default locale, e.g. 512 gives
     * "0.50 Kb" and 3145728 gives "3.00 Mb"; a size of 1024^4 bytes or more matches no branch and
     * returns an empty string.
     */
    public static String getFileSizeString(long filesize) {
        String result = "";
        DecimalFormat df = new DecimalFormat("0.00");
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        if (filesize < sizeMb) {
            result = df.format(filesize / sizeKb) + " Kb";
        } else if (filesize < sizeGb) {
            result = df.format(filesize / sizeMb) + " Mb";
        } else if (filesize < sizeTerra) {
            result = df.format(filesize / sizeGb) + " Gb";
        }
        return result;
    }

    /**
     * Asks the platform Geocoder for at most one result; if it throws, the method returns null, so
     * callers must handle null as well as an empty list.
     */
    public static List<Address> getFullAddress(Context context, double latitude, double longitude) {

        Geocoder geocoder;
        List<Address> addresses = null;

        try {
            geocoder = new Geocoder(context, Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return addresses;
    }


}
