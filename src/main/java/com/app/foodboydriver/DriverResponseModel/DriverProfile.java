/*
 * Maps the driver-profile JSON reply onto plain objects that Gson fills by reflection. The top
 * level holds "response", which carries the outcome fields and a "data" object with the driver's
 * personal, banking, identity and vehicle details. The nested address, city, nationality and
 * vehicle objects each become a static class inside the data class. The two outer levels expose
 * public fields that callers read directly, while the data level keeps its fields private behind
 * getters and setters. No method does more than read or write its own field, so no call order
 * matters; the main rules come from the Java type chosen for each JSON value.
 */
package com.app.foodboydriver.DriverResponseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the reply; if the JSON has no "response" key, the field stays null, so callers must
 * check it before reading the outcome or the data.
 */
public class DriverProfile
{
    @SerializedName("response")
    public DriverProfileResponse response;

    /**
     * Envelope pairing the server's outcome with the payload; httpCode and status are boxed, so an
     * absent key leaves them null rather than 0 or false, and a comparison such as httpCode == 200
     * then unboxes null and throws a NullPointerException.
     */
    public static class DriverProfileResponse
    {
        @SerializedName("httpCode")
        public Integer httpCode;

        @SerializedName("status")
        public Boolean status;

        /**
         * Free text from the server, kept as sent; null when the key is missing.
         */
        @SerializedName("message")
        public String message;

        /**
         * Null when the reply has no "data" key or sets it to null, so every getter of ProfileData
         * sits behind this null check.
         */
        @SerializedName("data")
        public ProfileData data;

        /**
         * Driver fields; Gson writes these private fields directly through reflection, so the
         * setters play no part in parsing and only change values afterwards.
         */
        public static class ProfileData
        {
            /**
             * Boxed like every Integer field here, so a missing key gives null rather than 0.
             */
            @SerializedName("id")
            private Integer id;

            @SerializedName("first_name")
            private String firstName;

            @SerializedName("last_name")
            private String lastName;

            /**
             * Kept as text exactly as sent; arithmetic or formatting needs parsing first, e.g.
             * "12.50" through Double.parseDouble gives 12.5, while null or non-numeric text
             * throws.
             */
            @SerializedName("balance")
            private String balance;

            /**
             * This date, date_of_birth and id_expiry_date are unparsed strings, so their format is
             * whatever the server sends and nothing here checks it.
             */
            @SerializedName("registration_date")
            private String registrationDate;

            @SerializedName("email")
            private String email;

            @SerializedName("mobile_number")
            private String mobileNumber;

            /**
             * Nested object read into AddressProfile; null when the key is absent.
             */
            @SerializedName("address")
            private AddressProfile address;

            /**
             * Numeric code whose values are not defined in this class; a missing key gives null,
             * which fails if unboxed to int.
             */
            @SerializedName("payment_method")
            private Integer paymentMethod;

            @SerializedName("nationality")
            private NationalityProfile nationality;

            /**
             * Integer rather than boolean, so a check has to compare against a number, and a
             * missing key gives null that throws on unboxing.
             */
            @SerializedName("email_verified")
            private Integer emailVerified;

            @SerializedName("profile_image")
            private String profileImage;

            /**
             * Numeric code with the same null rule as the other boxed fields.
             */
            @SerializedName("account_status")
            private Integer accountStatus;

            @SerializedName("gender")
            private String gender;

            @SerializedName("id_number")
            private String idNumber;

            /**
             * Nested city object; its id inside is a primitive int, unlike the boxed id of the
             * driver.
             */
            @SerializedName("city")
            private CityProfile city;

            @SerializedName("date_of_birth")
            private String dateOfBirth;

            @SerializedName("id_image")
            private String idImage;

            @SerializedName("bank_name")
            private String bankName;

            @SerializedName("id_expiry_date")
            private String idExpiryDate;

            /**
             * Bank and identity values such as this one, bank_name and id_number are plain strings
             * with no format checks in this class.
             */
            @SerializedName("iban_num")
            private String ibanNum;

            /**
             * Nested vehicle object; vehicle_photo and vehicle_serial sit at this data level, not
             * inside VehicleProfile, so they are read from ProfileData even when vehicle is null.
             */
            @SerializedName("vehicle")
            private VehicleProfile vehicle;

            @SerializedName("vehicle_photo")
            private String vehiclePhoto;

            @SerializedName("sponsor_name")
            private String sponsorName;

            @SerializedName("vehicle_serial")
            private String vehicleSerial;

            @SerializedName("driver_license")
            private String driverLicense;

            @SerializedName("medical_examination")
            private String medicalExamination;

            /**
             * Unlike the Integer flags above, this is a primitive boolean, so a missing key leaves
             * it false rather than null and it can never be unset.
             */
            @SerializedName("citc_registered")
            private boolean CITCRegistered;

            /**
             * Accessor named after the capitalised field; returns false when the key was absent.
             */
            public boolean isCITCRegistered()
            {
                return CITCRegistered;
            }

            /**
             * Only changes this in-memory object, like every setter in this file.
             */
            public void setCITCRegistered(boolean CITCRegistered)
            {
                this.CITCRegistered = CITCRegistered;
            }

            public String getSponsorName()
            {
                return sponsorName;
            }

            public void setSponsorName(String sponsorName)
            {
                this.sponsorName = sponsorName;
            }

            public String getVehicleSerial()
            {
                return vehicleSerial;
            }

            public void setVehicleSerial(String vehicleSerial)
            {
                this.vehicleSerial = vehicleSerial;
            }

            public String getDriverLicense()
            {
                return driverLicense;
            }

            public void setDriverLicense(String driverLicense)
            {
                this.driverLicense = driverLicense;
            }

            public String getMedicalExamination()
            {
                return medicalExamination;
            }

            public void setMedicalExamination(String medicalExamination)
            {
                this.medicalExamination = medicalExamination;
            }

            public String getVehiclePhoto()
            {
                return vehiclePhoto;
            }

            public void setVehiclePhoto(String vehiclePhoto)
            {
                this.vehiclePhoto = vehiclePhoto;
            }

            public VehicleProfile getVehicle()
            {
                return vehicle;
            }

            public void setVehicle(VehicleProfile vehicle)
            {
                this.vehicle = vehicle;
            }

            /**
             * Returns null, not 0, when the reply had no id.
             */
            public Integer getId()
            {
                return id;
            }

            public void setId(Integer id)
            {
                this.id = id;
            }

            public String getFirstName()
            {
                return firstName;
            }

            public void setFirstName(String firstName)
            {
                this.firstName = firstName;
            }

            public String getIdImage()
            {
                return idImage;
            }

            public void setIdImage(String idImage)
            {
                this.idImage = idImage;
            }

            public String getIbanNum()
            {
                return ibanNum;
            }

            public void setIbanNum(String ibanNum)
            {
                this.ibanNum = ibanNum;
            }

            public String getIdExpiryDate()
            {
                return idExpiryDate;
            }

            public void setIdExpiryDate(String idExpiryDate)
            {
                this.idExpiryDate = idExpiryDate;
            }

            public String getBankName()
            {
                return bankName;
            }

            public void setBankName(String bankName)
            {
                this.bankName = bankName;
            }

            public String getDateOfBirth()
            {
                return dateOfBirth;
            }

            public void setDateOfBirth(String dateOfBirth)
            {
                this.dateOfBirth = dateOfBirth;
            }

            public String getGender()
            {
                return gender;
            }

            public void setGender(String gender)
            {
                this.gender = gender;
            }

            public String getLastName()
            {
                return lastName;
            }

            public void setLastName(String lastName)
            {
                this.lastName = lastName;
            }

            public String getRegistrationDate()
            {
                return registrationDate;
            }

            public void setRegistrationDate(String registrationDate)
            {
                this.registrationDate = registrationDate;
            }

            public Integer getPaymentMethod()
            {
                return paymentMethod;
            }

            public void setPaymentMethod(Integer paymentMethod)
            {
                this.paymentMethod = paymentMethod;
            }

            /**
             * Same string returned as received; callers displaying or summing it must parse it
             * themselves.
             */
            public String getBalance()
            {
                return balance;
            }

            public void setBalance(String balance)
            {
                this.balance = balance;
            }

            public String getIdNumber()
            {
                return idNumber;
            }

            public void setIdNumber(String idNumber)
            {
                this.idNumber = idNumber;
            }

            public CityProfile getCity()
            {
                return city;
            }

            public void setCity(CityProfile city)
            {
                this.city = city;
            }

            public Integer getAccountStatus()
            {
                return accountStatus;
            }

            public void setAccountStatus(Integer accountStatus)
            {
                this.accountStatus = accountStatus;
            }

            public String getProfileImage()
            {
                return profileImage;
            }

            public void setProfileImage(String profileImage)
            {
                this.profileImage = profileImage;
            }

            public Integer getEmailVerified()
            {
                return emailVerified;
            }

            public void setEmailVerified(Integer emailVerified)
            {
                this.emailVerified = emailVerified;
            }

            public NationalityProfile getNationality()
            {
                return nationality;
            }

            public void setNationality(NationalityProfile nationality)
            {
                this.nationality = nationality;
            }

            public String getEmail()
            {
                return email;
            }

            public void setEmail(String email)
            {
                this.email = email;
            }

            public String getMobileNumber()
            {
                return mobileNumber;
            }

            public void setMobileNumber(String mobileNumber)
            {
                this.mobileNumber = mobileNumber;
            }

            public AddressProfile getAddress()
            {
                return address;
            }

            public void setAddress(AddressProfile address)
            {
                this.address = address;
            }

            /**
             * City as an id and name pair; cityId is a primitive int, so a missing "city_id" reads
             * as 0, which cannot be told apart from a real id of 0.
             */
            public static class CityProfile
            {
                /**
                 * Filled from "city_id"; defaults to 0.
                 */
                @SerializedName("city_id")
                private int cityId;
                @SerializedName("city_name")
                private String cityName;

                public int getCityId()
                {
                    return cityId;
                }

                public void setCityId(int cityId)
                {
                    this.cityId = cityId;
                }

                public String getCityName()
                {
                    return cityName;
                }

                public void setCityName(String cityName)
                {
                    this.cityName = cityName;
                }
            }

            /**
             * Location with its text and coordinates; the coordinates arrive as strings, so
             * turning them into numbers, e.g. "24.71" to 24.71 with Double.parseDouble, falls to
             * callers and throws on null.
             */
            public static class AddressProfile
            {
                /**
                 * Free-form address line, null when absent.
                 */
                @SerializedName("address_string")
                private String addressString;

                @SerializedName("address_lat")
                private String addressLat;

                @SerializedName("address_lng")
                private String addressLng;

                public String getAddressString()
                {
                    return addressString;
                }

                public void setAddressString(String addressString)
                {
                    this.addressString = addressString;
                }

                public String getAddressLat()
                {
                    return addressLat;
                }

                public void setAddressLat(String addressLat)
                {
                    this.addressLat = addressLat;
                }

                public String getAddressLng()
                {
                    return addressLng;
                }

                public void setAddressLng(String addressLng)
                {
                    this.addressLng = addressLng;
                }
            }

            /**
             * Same id and name pairing as CityProfile, read from "nationality_id" and
             * "nationality_name"; the id falls back to 0 when absent. It differs from the
             * standalone Nationality model, which reads "n_id" and "ni_nationality_name".
             */
            public static class NationalityProfile
            {
                @SerializedName("nationality_id")
                private int nationalityId;

                @SerializedName("nationality_name")
                private String nationalityName;

                public int getNationalityId()
                {
                    return nationalityId;
                }

                public void setNationalityId(int nationalityId)
                {
                    this.nationalityId = nationalityId;
                }

                public String getNationalityName()
                {
                    return nationalityName;
                }

                public void setNationalityName(String nationalityName)
                {
                    this.nationalityName = nationalityName;
                }
            }

            /**
             * Vehicle name and type; the type id is a primitive int defaulting to 0 when absent,
             * while vehicleName then stays null.
             */
            public static class VehicleProfile
            {
                @SerializedName("vehicle_name")
                private String vehicleName;

                /**
                 * Filled from "vehicle_type_id"; the meaning of each value is not set here.
                 */
                @SerializedName("vehicle_type_id")
                private int vehicleTypeId;

                public String getVehicleName()
                {
                    return vehicleName;
                }

                public void setVehicleName(String vehicleName)
                {
                    this.vehicleName = vehicleName;
                }

                public int getVehicleTypeId()
                {
                    return vehicleTypeId;
                }

                public void setVehicleTypeId(int vehicleTypeId)
                {
                    this.vehicleTypeId = vehicleTypeId;
                }
            }
        }
    }
}
