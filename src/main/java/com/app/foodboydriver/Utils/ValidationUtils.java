package com.app.foodboydriver.Utils;

/**
 * Checks of what the driver types in.
 */
public class ValidationUtils {

    /**
     * A mobile number with its country code, in international form: "+" and 8 to 15 digits, the
     * first not 0 (for example +966501234567).
     */
    public static boolean isValidMobileNumber(String number) {
        return number != null && number.matches("\\+[1-9]\\d{7,14}");
    }
}
