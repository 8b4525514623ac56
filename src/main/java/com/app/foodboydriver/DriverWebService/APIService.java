/*
 * Declares the backend's HTTP calls as a Retrofit interface: Retrofit builds each request from the
 * annotations, and Gson turns each body into the declared response type. Most calls are
 * form-encoded POSTs whose @Field names are the wire names, usually with lang and the driver's
 * token. The upload calls are multipart, taking RequestBody text parts and MultipartBody.Part
 * files, and a few are GETs with query strings. Every path is relative, so it resolves against the
 * base URL of whichever Retrofit creates the interface, such as those from Webdata. Each returned
 * Call runs once, by execute or enqueue, and Webdata's clients deliver enqueue callbacks on the
 * main thread.
 */
package com.app.foodboydriver.DriverWebService;

import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverResponseModel.BroadcastedOrdersResponse;
import com.app.foodboydriver.DriverResponseModel.ChangeOrderStatus;
import com.app.foodboydriver.DriverResponseModel.ChangePassword;
import com.app.foodboydriver.DriverResponseModel.City;
import com.app.foodboydriver.DriverResponseModel.DistanceMatrixResponse;
import com.app.foodboydriver.DriverResponseModel.DriverOrders;
import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverResponseModel.MyTransactionsResponse;
import com.app.foodboydriver.DriverResponseModel.Nationality;
import com.app.foodboydriver.DriverResponseModel.NewOrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.NotifReq;
import com.app.foodboydriver.DriverResponseModel.NotifiDeleteResp;
import com.app.foodboydriver.DriverResponseModel.OrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.OrderReportResp;
import com.app.foodboydriver.DriverResponseModel.PaymentGateWayResp;
import com.app.foodboydriver.DriverResponseModel.SdkTokenResponse;
import com.app.foodboydriver.DriverResponseModel.SignIn;
import com.app.foodboydriver.DriverResponseModel.VehicleType;

import java.util.List;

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

    /**
     * Sends the credentials along with device_id, and names the driver by email rather than by
     * token.
     */
    @FormUrlEncoded
    @POST("driver/login")
    Call<SignIn> driverLogin(@Field("lang") String lang, @Field("email") String email,
                             @Field("password") String password, @Field("device_id") String deviceId);

    /**
     * Sends only lang and token, with no driver_id, so the answer depends on which driver the
     * token belongs to.
     */
    @FormUrlEncoded
    @POST("driver/profile")
    Call<DriverProfile> getDriverProfile(@Field("lang") String lang, @Field("token") String token);

    /**
     * Uses the same lang and token form as getDriverProfile, and the answer is parsed as
     * DriverOrders.
     */
    @FormUrlEncoded
    @POST("driver/orders")
    Call<DriverOrders> getDriverOrders(@Field("lang") String lang, @Field("token") String token);

    /**
     * Sends only lang and token, like the two calls above.
     */
    @FormUrlEncoded
    @POST("driver/broadcasted_orders")
    Call<BroadcastedOrdersResponse> broadcastedOrders(@Field("lang") String lang, @Field("token") String token);

    /**
     * Fetches one order by order_id; its answer type differs from getOrderDetail's, which posts
     * the same three fields to order_detail.
     */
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

    /**
     * The path is email_order_invoice. The answer shares OrderReportResp with driver_order_report,
     * and unlike most calls it sends driver_id beside the token.
     */
    @FormUrlEncoded
    @POST("driver/email_order_invoice")
    Call<OrderReportResp> getOrdersReport(@Field("lang") String lang, @Field("driver_id") String driverId,
                                          @Field("token") String token, @Field("order_id") String orderId);

    /**
     * The only GET here that carries a key in its query string. The relative path reaches
     * maps/api/ under whatever base URL the Retrofit has, and Webdata.getDistanceMatrixRetrofit
     * gives the backend's own address. Retrofit URL-encodes each query value, so origins and
     * destinations are passed as plain text.
     */
    @GET("maps/api/distancematrix/json")
    Call<DistanceMatrixResponse> getDistanceMatrix(@Query("units") String units, @Query("origins") String origins,
                                                   @Query("destinations") String destinations, @Query("key") String key);

    /**
     * Sends driver_id as well as token.
     */
    @FormUrlEncoded
    @POST("driver/notifications")
    Call<NotifReq> getNotifications(@Field("lang") String lang, @Field("driver_id") String driverId, @Field("token") String token);

    @FormUrlEncoded
    @POST("driver/delete_notification")
    Call<NotifiDeleteResp> deleteNotifications(@Field("driver_id") String driverId, @Field("token") String token,
                                               @Field("lang") String lang, @Field("notification_id") String notificationId);

    /**
     * Fetches the details of one order, using the same lang, order_id and token fields as
     * driver_order_request_detail.
     */
    @FormUrlEncoded
    @POST("driver/order_detail")
    Call<OrderDetailsReqRes> getOrderDetail(@Field("lang") String lang, @Field("order_id") String orderId, @Field("token") String token);

    /**
     * The plain form version of the status change. It shares its path with the multipart overload
     * below, and Java picks between the two by argument type: String here, RequestBody there.
     */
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

    @Multipart
    @POST("driver/register")
    Call<BaseResponse> newRegisterDriver(@Part("lang") RequestBody lang, @Part("first_name") RequestBody firstName,
                                         @Part("last_name") RequestBody lastName, @Part("email") RequestBody email,
                                         @Part("password") RequestBody password, @Part("confirm_password") RequestBody confirmPassword,
                                         @Part("mobile_number") RequestBody mobile, @Part("id_number") RequestBody idNumber,
                                         @Part("id_expiry_date") RequestBody idExpiryDate, @Part("device_type") RequestBody deviceType,
                                         @Part("latitude") RequestBody latitude, @Part("longitude") RequestBody longitude,
                                         @Part("device_id") RequestBody deviceId, @Part("device_token") RequestBody deviceToken,
                                         @Part("lang_id") RequestBody langId, @Part("iban_num") RequestBody iban,
                                         @Part("bank_name") RequestBody bankName, @Part MultipartBody.Part idImage,
                                         @Part MultipartBody.Part driverLicense);

    /**
     * Takes driver_id as an int, which Retrofit writes as its decimal text; neither lang nor token
     * is sent.
     */
    @FormUrlEncoded
    @POST("driver/verify_otp")
    Call<BaseResponse> driverOTP(@Field("driver_id") int driverId, @Field("otp") String otp);

    /**
     * Needs only driver_id, the same int that driverOTP sends.
     */
    @FormUrlEncoded
    @POST("driver/resend_otp")
    Call<BaseResponse> resendOTP(@Field("driver_id") int driverId);

    /**
     * A GET with lang and cmstype in the query string, answered in the common BaseResponse.
     */
    @GET("cms_page")
    Call<BaseResponse> getCmsPage(@Query("lang") String lang, @Query("cmstype") String cmsType);

    /**
     * The availability switch.
     */
    @FormUrlEncoded
    @POST("driver/update_profile")
    Call<ChangePassword> update_profile(@Field("lang") String lang, @Field("driver_id") String driverId,
                                        @Field("first_name") String firstName, @Field("last_name") String lastName,
                                        @Field("mobile_number") String mobile, @Field("gender") String gender,
                                        @Field("email") String email, @Field("city") String city,
                                        @Field("driver_status") String driverStatus, @Field("token") String token);

    /**
     * Payment method, bank details, sponsor and ID card; a null part is left out.
     */
    @Multipart
    @POST("driver/update_profile")
    Call<ChangePassword> update_profile(@Part("lang") RequestBody lang, @Part("driver_status") RequestBody driverStatus,
                                        @Part("payment_method") RequestBody paymentMethod, @Part("bank_name") RequestBody bankName,
                                        @Part("iban_num") RequestBody iban, @Part("token") RequestBody token,
                                        @Part("sponsor_name") RequestBody sponsorName, @Part MultipartBody.Part idImage);

    /**
     * Sends one file part, the profile image, with driver_status and token, and posts to its own
     * path rather than update_profile.
     */
    @Multipart
    @POST("driver/update_profile_with_pic")
    Call<ChangePassword> update_profile_with_pic(@Part("lang") RequestBody lang, @Part("driver_status") RequestBody driverStatus,
                                                 @Part("token") RequestBody token, @Part MultipartBody.Part profileImage);

    /**
     * Sends the old and new passwords as plain form fields beside the token.
     */
    @FormUrlEncoded
    @POST("driver/change_password")
    Call<ChangePassword> changePassword(@Field("lang") String lang, @Field("token") String token,
                                        @Field("old_password") String oldPassword, @Field("new_password") String newPassword);

    /**
     * Sends only lang and the new email, with neither token nor driver_id.
     */
    @FormUrlEncoded
    @POST("driver/change_email")
    Call<BaseResponse> changeEmail(@Field("lang") String lang, @Field("email") String email);

    /**
     * Sends the same two fields as changeEmail, to the resend path.
     */
    @FormUrlEncoded
    @POST("driver/resend_verification_email")
    Call<BaseResponse> resendVerificationEmail(@Field("lang") String lang, @Field("email") String email);

    /**
     * Posts thirteen fields, every one a String, to update_contract, so coordinates and dates also
     * go as text. No token field is in the form; Webdata.getRetrofit(token) is the client that
     * adds one as an Authorization header.
     */
    @FormUrlEncoded
    @POST("driver/update_contract")
    Call<BaseResponse> driverUpdateProfile(@Field("lang") String lang, @Field("driver_status") String driverStatus,
                                           @Field("vehicle_type_id") String vehicleTypeId, @Field("nationality_id") String nationalityId,
                                           @Field("vehicle_serial") String vehicleSerial, @Field("sponsor_name") String sponsorName,
                                           @Field("date_of_birth") String dateOfBirth, @Field("gender") String gender,
                                           @Field("city_id") String cityId, @Field("address") String address,
                                           @Field("latitude") String latitude, @Field("longitude") String longitude,
                                           @Field("license_expiry") String licenseExpiry);

    /**
     * Sends five file parts and lang, with no token. Retrofit leaves out any part passed as null,
     * so one call can send only the documents at hand.
     */
    @Multipart
    @POST("driver/upload_documents")
    Call<BaseResponse> driverUpload(@Part("lang") RequestBody lang, @Part MultipartBody.Part driverLicense,
                                    @Part MultipartBody.Part medicalExamination, @Part MultipartBody.Part vehiclePhoto,
                                    @Part MultipartBody.Part profileImage, @Part MultipartBody.Part document);

    /**
     * Unlike the calls above, the body here must be a bare JSON array, which Gson parses straight
     * into the list; nationalities and cities below work the same way.
     */
    @GET("vehicle_types")
    Call<List<VehicleType>> getVehicleType(@Query("lang") String lang);

    @GET("nationalities")
    Call<List<Nationality>> getNationalities(@Query("lang") String lang);

    @GET("cities")
    Call<List<City>> getCities(@Query("lang") String lang);

    /**
     * A page of the driver's wallet transactions, newest first, between the dates when both are
     * given ("yyyy-MM-dd").
     */
    @FormUrlEncoded
    @POST("driver/transactions")
    Call<MyTransactionsResponse> getTransactions(@Field("page_size") int pageSize, @Field("page_no") int pageNo,
                                                 @Field("lang") String lang, @Field("token") String token,
                                                 @Field("from_date") String fromDate, @Field("to_date") String toDate);

    @FormUrlEncoded
    @POST("payment_gateways")
    Call<PaymentGateWayResp> paymentGatewayCall(@Field("lang") String lang);

    /**
     * Sends device_id along with the token, as driverLogin does.
     */
    @FormUrlEncoded
    @POST("driver/sdk_token")
    Call<SdkTokenResponse> generateSdkToken(@Field("lang") String lang, @Field("token") String token, @Field("device_id") String deviceId);

    /**
     * Requests a report over a date range with driver_id and token, answered in the same
     * OrderReportResp as getOrdersReport.
     */
    @FormUrlEncoded
    @POST("driver/order_report")
    Call<OrderReportResp> driver_order_report(@Field("lang") String lang, @Field("driver_id") String driverId, @Field("token") String token,
                                              @Field("from_date") String fromDate, @Field("to_date") String toDate);
}
