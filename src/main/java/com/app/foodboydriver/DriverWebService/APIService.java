package com.app.foodboydriver.DriverWebService;

import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverResponseModel.BroadcastedOrdersResponse;
import com.app.foodboydriver.DriverResponseModel.ChangeOrderStatus;
import com.app.foodboydriver.DriverResponseModel.DistanceMatrixResponse;
import com.app.foodboydriver.DriverResponseModel.DriverOrders;
import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverResponseModel.NewOrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.NotifReq;
import com.app.foodboydriver.DriverResponseModel.NotifiDeleteResp;
import com.app.foodboydriver.DriverResponseModel.OrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.OrderReportResp;
import com.app.foodboydriver.DriverResponseModel.SignIn;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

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

    @FormUrlEncoded
    @POST("driver/broadcasted_orders")
    Call<BroadcastedOrdersResponse> broadcastedOrders(@Field("lang") String lang, @Field("token") String token);

    @FormUrlEncoded
    @POST("driver/order_request_detail")
    Call<NewOrderDetailsReqRes> driver_order_request_detail(@Field("lang") String lang, @Field("order_id") String orderId,
                                                            @Field("token") String token);

    /**
     * flag "1" accepts the offer, "0" rejects it.
     */
    @FormUrlEncoded
    @POST("driver/accept_order")
    Call<BaseResponse> acceptOrder(@Field("lang") String lang, @Field("order_id") String orderId, @Field("token") String token,
                                   @Field("broadcast_id") String broadcastId, @Field("flag") String flag);

    @FormUrlEncoded
    @POST("driver/email_order_invoice")
    Call<OrderReportResp> getOrdersReport(@Field("lang") String lang, @Field("driver_id") String driverId,
                                          @Field("token") String token, @Field("order_id") String orderId);

    @GET("maps/api/distancematrix/json")
    Call<DistanceMatrixResponse> getDistanceMatrix(@Query("units") String units, @Query("origins") String origins,
                                                   @Query("destinations") String destinations, @Query("key") String key);

    @FormUrlEncoded
    @POST("driver/notifications")
    Call<NotifReq> getNotifications(@Field("lang") String lang, @Field("driver_id") String driverId, @Field("token") String token);

    @FormUrlEncoded
    @POST("driver/delete_notification")
    Call<NotifiDeleteResp> deleteNotifications(@Field("driver_id") String driverId, @Field("token") String token,
                                               @Field("lang") String lang, @Field("notification_id") String notificationId);

    @FormUrlEncoded
    @POST("driver/order_detail")
    Call<OrderDetailsReqRes> getOrderDetail(@Field("lang") String lang, @Field("order_id") String orderId, @Field("token") String token);

    @FormUrlEncoded
    @POST("driver/update_order_status")
    Call<ChangeOrderStatus> updateOrderStatus(@Field("lang") String lang, @Field("token") String token,
                                              @Field("order_id") String orderId, @Field("status_id") String statusId);

    /**
     * The status change that carries the invoice photo.
     */
    @Multipart
    @POST("driver/update_order_status")
    Call<ChangeOrderStatus> updateOrderStatus(@Part("lang") RequestBody lang, @Part("token") RequestBody token,
                                              @Part("order_id") RequestBody orderId, @Part("status_id") RequestBody statusId,
                                              @Part("payable_by_customer") RequestBody payableByCustomer, @Part("tip") RequestBody tip,
                                              @Part MultipartBody.Part invoice);
}
