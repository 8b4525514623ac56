package com.app.foodboydriver.DriverWebService;

import com.app.foodboydriver.DriverResponseModel.DriverOrders;
import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverResponseModel.SignIn;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each answers HTTP 200 with its httpCode (200 or 400) and Message inside
 * the body.
 */
public interface APIService {

    @FormUrlEncoded
    @POST("driver/login")
    Call<SignIn> driverLogin(@Field("lang") String lang, @Field("email") String email,
                             @Field("password") String password, @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("driver/profile")
    Call<DriverProfile> getDriverProfile(@Field("lang") String lang, @Field("token") String token);

    @FormUrlEncoded
    @POST("driver/orders")
    Call<DriverOrders> getDriverOrders(@Field("lang") String lang, @Field("token") String token);
}
