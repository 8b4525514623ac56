/*
 * Gson model of a driver's sign-in result: profile, bank and identity details, a session token,
 * and the reply's own httpCode, Message and status flag, read from snake_case or mixed-case JSON
 * keys. Boxed Integer and Boolean fields stay null when their key is missing, while the primitive
 * paymentMethod falls back to 0. driverStatus is the one field with no @SerializedName, and it
 * starts at 1.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {

    @SerializedName("addressAr")
    private String addressAr;
    @SerializedName("addressEn")
    private String addressEn;
    @SerializedName("bank_name")
    private String bankName;
    /**
     * driverAccountStatus and driverId are boxed, so they are null when the key is absent;
     * unboxing either into an int then throws NullPointerException.
     */
    @SerializedName("driver_account_status")
    private Integer driverAccountStatus;
    @SerializedName("driver_id")
    private Integer driverId;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    /**
     * The body carries its own httpCode and a capital-M "Message"; the key case must match exactly
     * or the field stays null.
     */
    @SerializedName("httpCode")
    private Integer httpCode;
    @SerializedName("iban_num")
    private String ibanNum;
    @SerializedName("id_image")
    private String idImage;
    @SerializedName("id_number")
    private String idNumber;
    @SerializedName("image")
    private String image;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("Message")
    private String message;
    @SerializedName("mobile_number")
    private String mobileNumber;
    /**
     * paymentMethod is a primitive int, so a missing or null value reads as 0, which can't be told
     * apart from a 0 the server sent.
     */
    @SerializedName("payment_method")
    private int paymentMethod;
    /**
     * securityAmount is kept as the server's string; any arithmetic needs parsing first, which
     * fails on null or non-numeric text.
     */
    @SerializedName("security_amount")
    private String securityAmount;
    @SerializedName("sponsor_name")
    private String sponsorName;
    /**
     * status is a boxed Boolean: null when absent, so using getStatus() directly as an if
     * condition would throw on that null.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("token")
    private String token;
    private int driverStatus = 1;


    public String getAddressAr() {
        return addressAr;
    }

    public String getAddressEn() {
        return addressEn;
    }

    public String getBankName() {
        return bankName;
    }

    public Integer getDriverAccountStatus() {
        return driverAccountStatus;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getHttpCode() {
        return httpCode;
    }

    public String getIbanNum() {
        return ibanNum;
    }

    public String getIdImage() {
        return idImage;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getImage() {
        return image;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public String getSecurityAmount() {
        return securityAmount;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setAddressAr(String addressAr) {
        this.addressAr = addressAr;
    }

    public void setAddressEn(String addressEn) {
        this.addressEn = addressEn;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDriverAccountStatus(Integer driverAccountStatus) {
        this.driverAccountStatus = driverAccountStatus;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    /**
     * The only setter whose field has a non-null starting value; calling it overwrites the default
     * 1.
     */
    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHttpCode(Integer httpCode) {
        this.httpCode = httpCode;
    }

    public void setIbanNum(String ibanNum) {
        this.ibanNum = ibanNum;
    }

    public void setIdImage(String idImage) {
        this.idImage = idImage;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setSecurityAmount(String securityAmount) {
        this.securityAmount = securityAmount;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
