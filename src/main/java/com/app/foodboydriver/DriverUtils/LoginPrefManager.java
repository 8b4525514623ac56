/*
 * Keeps all driver state in the private "foodboy_driver" preferences file. It offers raw string
 * and boolean accessors, named getters and setters over fixed keys, bulk writers for the sign-in
 * session and the profile, and logout. Missing strings read as "", missing ints mostly as 0, and
 * the driver status as 1. Every write uses apply, so the next read sees the value at once while
 * the disk write finishes in the background.
 */
package com.app.foodboydriver.DriverUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverResponseModel.SignInResponse;
import com.app.foodboydriver.R;

import java.util.Locale;

/**
 * The driver's session, profile and settings in SharedPreferences. Each value has one key: the
 * named getters use the same keys that other files read raw through getStringValue.
 */
public class LoginPrefManager {

    private final Context context;
    private final SharedPreferences pref;

    public LoginPrefManager(Context context) {
        this.context = context;
        // Every instance opens the same named file, so values written through one are read by any
        // other, as the adapters' separate instances rely on.
        pref = context.getSharedPreferences("foodboy_driver", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // Never returns null for an absent key; the default is "", which callers such as
        // getUserLoginDriverId treat as unset.
        return pref.getString(key, "");
    }

    public void setStringValue(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        // false for a key never written.
        return pref.getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    /**
     * Text that is not a number (null, "Free") is returned as it is, null as "".
     */
    public String getFormatCurrencyValue(String value) {
        try {
            // "12.5" parses and comes back as "12.50" plus the currency label. "Free" throws
            // NumberFormatException and null throws NullPointerException, and both are caught
            // below.
            return getFormatCurrencyValue(Float.parseFloat(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    public String getFormatCurrencyValue(float value) {
        // Locale.ENGLISH keeps a dot as the decimal separator and Western digits whatever the
        // device language; %.2f rounds to two places, so 3.456 gives "3.46".
        return String.format(Locale.ENGLISH, "%.2f %s", value, context.getString(R.string.currency));
    }

    /**
     * Stores the session that sign-in returns.
     */
    public void setLoginDetails(SignInResponse login) {
        // All fields go in one editor and one apply, so the session is written as a whole. The
        // driver id is stored as text because it is read back through getStringValue.
        pref.edit().putString("user_token", login.getToken())
                .putString("driver_id", String.valueOf(login.getDriverId()))
                .putString("first_name", login.getFirstName())
                .putString("last_name", login.getLastName())
                .putString("email", login.getEmail())
                .putString("mobile_number", login.getMobileNumber())
                .putString("profile_image", login.getImage())
                .putString("id_image", login.getIdImage())
                .putString("id_number", login.getIdNumber())
                .putString("bank_name", login.getBankName())
                .putString("iban_num", login.getIbanNum())
                .putString("sponsor_name", login.getSponsorName())
                .putInt("payment_method", login.getPaymentMethod())
                .putInt("driver_status", login.getDriverStatus())
                .apply();
    }

    /**
     * Stores the driver's profile, which the badge, profile and contract screens read.
     */
    public void setProfileDetails(DriverProfile.DriverProfileResponse.ProfileData profile) {
        // Overwrites the keys shared with setLoginDetails and adds the profile-only ones; a null
        // payment method or email flag is stored as 0.
        SharedPreferences.Editor editor = pref.edit()
                .putString("first_name", profile.getFirstName())
                .putString("last_name", profile.getLastName())
                .putString("email", profile.getEmail())
                .putString("mobile_number", profile.getMobileNumber())
                .putString("profile_image", profile.getProfileImage())
                .putString("id_image", profile.getIdImage())
                .putString("id_number", profile.getIdNumber())
                .putString("id_expiry_date", profile.getIdExpiryDate())
                .putString("bank_name", profile.getBankName())
                .putString("iban_num", profile.getIbanNum())
                .putString("sponsor_name", profile.getSponsorName())
                .putString("registration_date", profile.getRegistrationDate())
                .putString("date_of_birth", profile.getDateOfBirth())
                .putString("gender", profile.getGender())
                .putString("vehicle_serial", profile.getVehicleSerial())
                .putString("vehicle_photo", profile.getVehiclePhoto())
                .putString("driver_license", profile.getDriverLicense())
                .putString("medical_examination", profile.getMedicalExamination())
                .putBoolean("citc_registered", profile.isCITCRegistered())
                .putInt("payment_method", profile.getPaymentMethod() == null ? 0 : profile.getPaymentMethod())
                .putInt("email_verified", profile.getEmailVerified() == null ? 0 : profile.getEmailVerified());
        // Each nested group is written only when present, so a null group leaves that group's
        // earlier values in place.
        if (profile.getNationality() != null) {
            editor.putInt("nationality_id", profile.getNationality().getNationalityId())
                    .putString("nationality_name", profile.getNationality().getNationalityName());
        }
        if (profile.getVehicle() != null) {
            editor.putInt("vehicle_type_id", profile.getVehicle().getVehicleTypeId())
                    .putString("vehicle_name", profile.getVehicle().getVehicleName());
        }
        if (profile.getCity() != null) {
            editor.putInt("city_id", profile.getCity().getCityId())
                    .putString("city_name", profile.getCity().getCityName());
        }
        if (profile.getAddress() != null) {
            editor.putString("address_string", profile.getAddress().getAddressString())
                    .putString("address_lat", profile.getAddress().getAddressLat())
                    .putString("address_lng", profile.getAddress().getAddressLng());
        }
        editor.apply();
    }

    /**
     * Ends the session; the language and this device's ids stay.
     */
    public void logout() {
        // The three values are read before clear, because clear drops every key.
        String langCode = getStringValue("Lang_code");
        String deviceId = getStringValue("device_id");
        String deviceToken = getStringValue("device_token");
        // Within one edit, clear runs before the puts whatever their order, so the three kept
        // values survive. driver_id is gone afterwards, so getUserLoginDriverId returns "" and the
        // app shows sign-in.
        pref.edit().clear()
                .putString("Lang_code", langCode)
                .putString("device_id", deviceId)
                .putString("device_token", deviceToken)
                .apply();
    }

    public String getUserLoginToken() {
        return getStringValue("user_token");
    }

    public String getUserLoginDriverId() {
        // An empty result is the signed-out test used by the splash and registration-success
        // screens.
        return getStringValue("driver_id");
    }

    public String getUserLoginFirstName() {
        return getStringValue("first_name");
    }

    public String getUserLoginLastName() {
        return getStringValue("last_name");
    }

    public String getUserLoginEmail() {
        return getStringValue("email");
    }

    public String getMobileNumber() {
        return getStringValue("mobile_number");
    }

    public String getUserLoginImg() {
        return getStringValue("profile_image");
    }

    public void setUserLoginImg(String image) {
        // Changes only the image key and leaves the rest of the stored profile as it was.
        setStringValue("profile_image", image);
    }

    public String getIdImage() {
        return getStringValue("id_image");
    }

    public void setIdImage(String idImage) {
        setStringValue("id_image", idImage);
    }

    public String getDriverIdNo() {
        return getStringValue("id_number");
    }

    public String getIdExpiryDate() {
        return getStringValue("id_expiry_date");
    }

    public String getBankName() {
        return getStringValue("bank_name");
    }

    public void setBankName(String bankName) {
        setStringValue("bank_name", bankName);
    }

    public String getIbanNum() {
        return getStringValue("iban_num");
    }

    public void setIbanNum(String ibanNum) {
        setStringValue("iban_num", ibanNum);
    }

    public String getSponsorName() {
        return getStringValue("sponsor_name");
    }

    public void setSponsorName(String sponsorName) {
        setStringValue("sponsor_name", sponsorName);
    }

    public String getFBRegistrationDate() {
        return getStringValue("registration_date");
    }

    public String getDateOfBirth() {
        return getStringValue("date_of_birth");
    }

    public String getGender() {
        return getStringValue("gender");
    }

    public String getVehicleSerial() {
        return getStringValue("vehicle_serial");
    }

    public String getVehiclePhoto() {
        return getStringValue("vehicle_photo");
    }

    public String getDriverLicense() {
        return getStringValue("driver_license");
    }

    public String getMedicalExamination() {
        return getStringValue("medical_examination");
    }

    public String getNationalityName() {
        return getStringValue("nationality_name");
    }

    public int getNationalityId() {
        // 0 when no profile with a nationality has been stored.
        return pref.getInt("nationality_id", 0);
    }

    public String getVehicleName() {
        return getStringValue("vehicle_name");
    }

    public int getVehicleTypeId() {
        // 0 when no vehicle group was stored.
        return pref.getInt("vehicle_type_id", 0);
    }

    public String getCityNameNew() {
        return getStringValue("city_name");
    }

    public int getCityId() {
        // 0 when setProfileDetails stored no city.
        return pref.getInt("city_id", 0);
    }

    public String getAddressString() {
        return getStringValue("address_string");
    }

    public String getAddressLat() {
        return getStringValue("address_lat");
    }

    public String getAddressLng() {
        return getStringValue("address_lng");
    }

    public boolean getCITCRegistered() {
        // false until a profile is stored.
        return pref.getBoolean("citc_registered", false);
    }

    public int getPaymentMethod() {
        // 0 when neither sign-in nor the profile set it.
        return pref.getInt("payment_method", 0);
    }

    public void setPaymentMethod(int paymentMethod) {
        // Overrides the value last written by sign-in or the profile.
        pref.edit().putInt("payment_method", paymentMethod).apply();
    }

    /**
     * 1 is online, 3 offline.
     */
    public int getDriverStatus() {
        // Defaults to 1, so a driver with no stored status, as after logout, reads as status 1.
        return pref.getInt("driver_status", 1);
    }

    public void setDriverStatus(int driverStatus) {
        // Kept until logout, which clears it back to the default.
        pref.edit().putInt("driver_status", driverStatus).apply();
    }

    public int getIsEmailVerified() {
        // 0 until a profile or setEmailVerified writes it.
        return pref.getInt("email_verified", 0);
    }

    public void setEmailVerified(int emailVerified) {
        pref.edit().putInt("email_verified", emailVerified).apply();
    }

    public long getBroadcastedMessageTime() {
        // 0 when never stored.
        return pref.getLong("broadcasted_message_time", 0);
    }

    public void setBroadcastedMessageTime(long time) {
        pref.edit().putLong("broadcasted_message_time", time).apply();
    }
}
