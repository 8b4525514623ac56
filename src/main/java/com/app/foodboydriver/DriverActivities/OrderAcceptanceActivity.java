/*
 * Shows one delivery-order offer on a map and lets the driver accept or reject it. onCreate reads
 * the order id, broadcast id, title and message from the launching intent, requests the map, loads
 * the order details from the server, and registers a local receiver that reloads them. Once the
 * details supply customer and outlet coordinates and location updates supply the driver's
 * position, the initialCameraPending gate frames all three points once. It then chains two
 * distance-matrix requests whose text labels redraw the markers. Accepting clears the stored
 * notification entries on success; rejecting, or a refused acceptance, marks the entry with "0"
 * and re-offers the first remaining open entry that the server still reports as unassigned.
 */
package com.app.foodboydriver.DriverActivities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.foodboydriver.Database.NotificationRepository;
import com.app.foodboydriver.DriverModel.MarkerInfo;
import com.app.foodboydriver.DriverModel.NotificationModel;
import com.app.foodboydriver.DriverModel.OrderItem;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverResponseModel.DistanceMatrixResponse;
import com.app.foodboydriver.DriverResponseModel.NewOrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.OrderReportResp;
import com.app.foodboydriver.DriverUtils.DirectionsJSONParser;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.ui.IconGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map screen for one order offer. Map callbacks, location callbacks and Retrofit callbacks all
 * write the shared coordinate and marker fields, so most methods first check that the values they
 * need are non-null.
 */
public class OrderAcceptanceActivity extends LocalizationActivity implements OnMapReadyCallback {

    /**
     * Customer, outlet and driver positions, each null until known. The customer and outlet
     * positions come from the order-details response and the driver position from the location
     * client. Framing the camera and requesting distances need all three.
     */
    LatLng userLatLng = null, outletLatLng = null, driverLatLng = null;
    GoogleMap map;
    /**
     * Holds the origin and destination that MapLocation stores; SetMarkerLocation reads its size.
     */
    ArrayList<LatLng> markerPoints;
    private final static String TAG = OrderAcceptanceActivity.class.getSimpleName();
    /**
     * Parallel arrays loaded from resources in OrderDetailView; prepareData indexes them together,
     * so the quantity and amount arrays must be at least as long as the item array.
     */
    private String[] order_item;
    private int[] order_quantity, order_total;
    private TextView tvDriverCommission, tvPaymentToRestaurant, tvOrderId, tvOrderPaymentType, tvPaid;
    private LinearLayout llHead, llAccept, llReject;
    /**
     * Order_id stays "" unless the intent carries "order_id". acceptOrder and rejectOrder parse it
     * as an int to cancel the system notification posted under that number.
     */
    private String Order_id = "", broadcastId, title, message;
    DecimalFormat decimalFormat;
    /**
     * One-shot gate. Whichever arrives last, the details response or a location update, finds all
     * three coordinates set, clears this flag and starts the camera and distance chain, so the
     * chain runs at most once per instance.
     */
    boolean initialCameraPending = true;
    /**
     * Kept so setIconGenerator can remove the previous marker before adding a new one. The initial
     * "loading" markers and the later distance markers then never appear together.
     */
    private Marker driverMarker = null, restaurantMarker = null, userMarker = null;
    private BroadcastReceiver my_order_receiver;
    /**
     * Static and shared by every instance: set true in onStart and false in onDestroy.
     */
    public static boolean orderAcceptanceActive = false;
    /**
     * Both stay null until onMapReady runs; onDestroy removes location updates only when both
     * exist.
     */
    private FusedLocationProviderClient mFusedLocationClient = null;
    private LocationCallback mLocationCallback = null;

    /**
     * Back does not leave directly: "yes" opens the orders list and finishes this screen, and "no"
     * just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setMessage(R.string.order_acceptance_exit);
        builder.setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());
        builder.setPositiveButton(R.string.yes_, (dialog, id) -> {
            startActivity(new Intent(this, OrdersListsActivity.class));
            finish();
        });
        builder.show();
    }

    /**
     * Sends the report request with four empty arguments and only shows or hides the progress
     * dialog around it; the response body is not read.
     */
    private void EmailOrderInvoiceRequestMethod() {
        try {
            if (progressBarDialog != null && !progressBarDialog.isShowing()) {
                progressBarDialog.show();
            }
            APIService service = Webdata.getRetrofit().create(APIService.class);
            Call<OrderReportResp> reportCall = service.getOrdersReport("", "", "", "");
            reportCall.enqueue(new Callback<OrderReportResp>() {
                @Override
                public void onResponse(@NonNull Call<OrderReportResp> call,@NonNull Response<OrderReportResp> response) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<OrderReportResp> call, Throwable t) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
        }
    }

    /**
     * Stores the two points in a new markerPoints list. It enables the my-location layer only when
     * the map is ready and at least one of fine or coarse location is granted. If details arrive
     * before onMapReady, map is still null and only the list is updated.
     */
    private void MapLocation(LatLng origin, LatLng destination) {

        markerPoints = new ArrayList<>();
        markerPoints.add(origin);
        markerPoints.add(destination);

        if (map != null) {
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)) {
            } else {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setMyLocationEnabled(true);
            }
        }
    }

    /**
     * Must run after setContentView, because it looks up the views, then wires the buttons and
     * fires the first details request.
     */
    private void OrderDetailView() {
        tvDriverCommission = findViewById(R.id.tv_driver_commission);
        tvPaymentToRestaurant = findViewById(R.id.tv_payment_to_restaurant);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvOrderPaymentType = findViewById(R.id.tv_order_payment_type);
        tvPaid = findViewById(R.id.tv_paid);
        llHead = findViewById(R.id.ll_head);
        llAccept = findViewById(R.id.ll_accept);
        llReject = findViewById(R.id.ll_reject);
        order_item = getResources().getStringArray(R.array.order_item_array);
        order_quantity = getResources().getIntArray(R.array.order_quan_array);
        order_total = getResources().getIntArray(R.array.order_amount_array);

        StatusBtnClickActionCall();
        OrderDetailsRequestMethod();

    }

    /**
     * Runs once from OrderDetailView and again on every "driver_order_list" broadcast. Each
     * response can therefore refresh the texts or show the already-assigned dialog while the
     * screen is open.
     */
    private void OrderDetailsRequestMethod() {
        try {
            if (progressBarDialog != null && !progressBarDialog.isShowing()) {
                progressBarDialog.show();
            }

            Log.e("Lang_code", "" + loginPrefManager.getStringValue("Lang_code"));
            Log.e("getUserLoginDriverId", "" + loginPrefManager.getUserLoginDriverId());
            Log.e("Order_id", "" + Order_id);

            APIService service = Webdata.getRetrofit().create(APIService.class);
            Call<NewOrderDetailsReqRes> detailsCall = service.driver_order_request_detail("" + loginPrefManager.getStringValue("Lang_code"), "" + Order_id, loginPrefManager.getUserLoginToken());
            detailsCall.enqueue(new Callback<NewOrderDetailsReqRes>() {
                @Override
                public void onFailure(@NonNull Call<NewOrderDetailsReqRes> call, @NonNull Throwable t) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                    Log.e("onFailure", "" + t.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call<NewOrderDetailsReqRes> call, @NonNull Response<NewOrderDetailsReqRes> response) {
                    try {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }

                        Log.e("OrderDetailReqMethod", "" + response.raw().toString());
                        // Acts only on a non-null body whose inner HTTP code is 200; any other
                        // reply just dismisses the progress dialog.
                        if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                            if (response.body().getResponse().getOrderList().isAssigned()) {
                                orderAlreadyAssigned();
                            } else {
                                tvOrderId.setText(response.body().getResponse().getOrderList().getOrderKeyFormatted());
                                tvOrderPaymentType.setText(response.body().getResponse().getOrderList().getPaymentGatewayName());
                                tvDriverCommission.setText(loginPrefManager.getFormatCurrencyValue(response.body().getResponse().getOrderList().getDriverCommission()));

                                // Restaurant payment is shown as zero with the "paid" label only
                                // when the contract flag is 1 and the order is not prepaid. For
                                // example, contract 1 with prepaid 0 shows 0.0, while contract 1
                                // with prepaid 1, or contract 0, shows the food purchase cost as
                                // "unpaid".
                                if (response.body().getResponse().getOrderList().getContractSigned() == 1 && response.body().getResponse().getOrderList().getIsPrepaidOrder() == 0) {
                                    tvPaymentToRestaurant.setText(loginPrefManager.getFormatCurrencyValue(0.0f));
                                    tvPaid.setVisibility(View.VISIBLE);
                                    tvPaid.setText(R.string.order_already_paid);
                                    llHead.setBackgroundResource(R.drawable.order_accept_bg1);
                                } else {
                                    float foodPurchase = response.body().getResponse().getOrderList().getFoodPurchaseCost();
                                    tvPaymentToRestaurant.setText(loginPrefManager.getFormatCurrencyValue(foodPurchase).trim());
                                    tvPaid.setVisibility(View.VISIBLE);
                                    tvPaid.setText(R.string.order_already_unpaid);
                                    llHead.setBackgroundResource(R.drawable.order_accept_bg3);
                                }

                                // A coordinate pair is parsed only when both strings are
                                // non-empty. A non-numeric value throws NumberFormatException,
                                // which the catch below absorbs, leaving the remaining steps of
                                // this response undone.
                                if (!response.body().getResponse().getOrderList().getUserLatitude().isEmpty() && !response.body().getResponse().getOrderList().getUserLongitude().isEmpty()) {
                                    double user_lat = Double.parseDouble("" + response.body().getResponse().getOrderList().getUserLatitude());
                                    double user_lng = Double.parseDouble("" + response.body().getResponse().getOrderList().getUserLongitude());
                                    userLatLng = new LatLng(user_lat, user_lng);
                                }

                                if (!response.body().getResponse().getOrderList().getOutletLatitude().isEmpty() && !response.body().getResponse().getOrderList().getOutletLongitude().isEmpty()) {
                                    double outlet_lat = Double.parseDouble("" + response.body().getResponse().getOrderList().getOutletLatitude());
                                    double outlet_lng = Double.parseDouble("" + response.body().getResponse().getOrderList().getOutletLongitude());
                                    outletLatLng = new LatLng(outlet_lat, outlet_lng);
                                }

                                if (userLatLng != null && outletLatLng != null) {
                                    MapLocation(userLatLng, outletLatLng);
                                }

                                // If the driver's position was already known from the last-known
                                // location or an update, the chain starts here; otherwise the next
                                // location update starts it.
                                if (initialCameraPending && driverLatLng != null && userLatLng != null && outletLatLng != null) {
                                    initialCameraPending = false;

                                    initialAnimateCamera();
                                    getDriverToOutletDistance();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                    }
                }

            });

        } catch (Exception e) {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
            Log.e("OrderDetailsReqMethod", "-" + e.getMessage());
        }
    }

    /**
     * Adds a marker at origin and centres the camera on it at zoom 11. The default red icon is
     * used only when markerPoints holds exactly one point, so markerPoints and map must both be
     * set before calling.
     */
    private void SetMarkerLocation(LatLng origin, LatLng destination) {
        MarkerOptions options = new MarkerOptions();
        options.position(origin);

        MarkerOptions destinationMarker = new MarkerOptions().position(destination);

        if (markerPoints.size() == 1) {
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        }

        map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(origin, 11));
    }

    /**
     * Accepting waits for the server before leaving. Rejecting sends its request and immediately
     * opens the orders list and finishes, so the reject callback runs after this activity is
     * already finishing.
     */
    private void StatusBtnClickActionCall() {
        llAccept.setOnClickListener(v -> acceptOrder());

        llReject.setOnClickListener(v -> {
            rejectOrder();
            startActivity(new Intent(OrderAcceptanceActivity.this, OrdersListsActivity.class));
            finish();
        });
    }

    /**
     * Cancels the system notification for this order and sends the decision with flag "1". Success
     * opens the orders list, finishes, and clears every stored notification entry. A refusal with
     * a body shows the server's message, and its OK button closes this entry and looks for the
     * next open one. A null body only hides the progress dialog, leaving the driver on this
     * screen.
     */
    private void acceptOrder() {

        try {

            // The notification id equals the order number posted by
            // orderAcceptanceBroadcasterNotification. A non-numeric id throws here and is caught
            // below, so no request is sent.
            int orderNumber = Integer.parseInt(Order_id);
            NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(orderNumber);

            if (progressBarDialog != null) {
                progressBarDialog.show();
            }

            APIService service = Webdata.getRetrofit().create(APIService.class);
            Call<BaseResponse> acceptCall = service.acceptOrder(loginPrefManager.getStringValue("Lang_code"), Order_id, loginPrefManager.getUserLoginToken(), broadcastId, "1");
            acceptCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                    if (response.body() != null && response.body().getResponse().getStatus()) {
                        startActivity(new Intent(OrderAcceptanceActivity.this, OrdersListsActivity.class));
                        finish();
                        // finish() only schedules destruction, so clearing the stored entries
                        // still runs after it.
                        clearNotificationDb();
                    } else if (response.body() != null) {
                        new AlertDialog.Builder(OrderAcceptanceActivity.this)
                                .setCancelable(false)
                                .setTitle(R.string.app_name)
                                .setMessage(response.body().getResponse().getMessage())
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    startActivity(new Intent(OrderAcceptanceActivity.this, OrdersListsActivity.class));
                                    finish();
                                    closeNotificationOrder(Order_id, broadcastId, title, message);
                                }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                    // Network failure keeps the screen open so the driver can try again.
                    Toast.makeText(OrderAcceptanceActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
        }
    }

    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {


        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stays null when the text is not valid JSON or the parser throws.
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points;
            PolylineOptions lineOptions = null;

            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = result.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }

                lineOptions.addAll(points);
                lineOptions.width(5);
                lineOptions.color(Color.RED);

            }

            // lineOptions stays null when the result list is empty, so nothing is drawn.
            if (lineOptions != null) {
                map.addPolyline(lineOptions);
            }

        }

    }

    /**
     * Opens an HttpURLConnection to the URL and reads the body line by line. Lines are joined
     * without separators, which JSON parsing tolerates. Any exception inside the try is swallowed
     * and "" is returned.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {

        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Uses the same endpoint as acceptance with flag "0". Whether the server reports success or
     * not, any response closes this entry and moves on to the next open order; a network failure
     * is only logged.
     */
    private void rejectOrder() {
        int orderNumber = Integer.parseInt(Order_id);
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(orderNumber);

        APIService service = Webdata.getRetrofit().create(APIService.class);
        Call<BaseResponse> rejectCall = service.acceptOrder(loginPrefManager.getStringValue("Lang_code"), Order_id, loginPrefManager.getUserLoginToken(), broadcastId, "0");
        rejectCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                Log.d("onResponse", (response.body() != null && response.body().getResponse().getStatus()) ? "success" : "fail");
                // Runs after the click handler has finished the activity, but this instance's
                // context still drives the repository update and any follow-up screen.
                closeNotificationOrder(Order_id, broadcastId, title, message);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                Log.d("onResponse", "onFailure");
            }
        });
    }

    /**
     * Startup order matters: extras are read first so Order_id is set before OrderDetailView fires
     * the details request, and the map is requested before that so onMapReady can arrive while the
     * request is pending.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_acceptance);

        decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);

        Bundle extras = getIntent().getExtras();
        // Without extras, Order_id stays "" and the broadcast id, title and message stay null.
        if (extras != null) {
            Order_id = extras.getString("order_id");
            broadcastId = extras.getString("broadcast_id");
            title = extras.getString("title");
            message = extras.getString("message");
        }

        Log.e("notificationModels", "OA orderID - " + getIntent().getStringExtra("order_id"));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, which is why map may still be null when
        // order details come back.
        mapFragment.getMapAsync(this);

        OrderDetailView();

        // Any local "driver_order_list" broadcast re-fetches this order's details.
        my_order_receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                OrderDetailsRequestMethod();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(my_order_receiver,
                new IntentFilter("driver_order_list"));
    }

    /**
     * Unregisters the receiver and stops location updates so neither calls back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        orderAcceptanceActive = false;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(my_order_receiver);

        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }

        super.onDestroy();
    }

    /**
     * Stores the map and sets up location tracking with a high-accuracy request every 1000 ms,
     * accepting updates as often as every 500 ms. The last known location seeds the driver marker
     * and driverLatLng but does not check the gate. Only the details response or a location update
     * can start the camera chain.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        final LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            Log.e(TAG, "getLastLocation " + location);
            if (location != null) {
                if (driverMarker == null) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.my_pointer);

                    driverMarker = map.addMarker(new MarkerOptions()
                            .position(new LatLng(location.getLatitude(), location.getLongitude()))
                            .icon(bitmapDescriptor));
                } else {
                    driverMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                }

                driverLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        });

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Log.e(TAG, "onLocationResult " + locationResult);
                // A null result is ignored instead of clearing the driver's position.
                if (locationResult == null) {
                    return;
                }

                List<Location> locationList = locationResult.getLocations();

                Log.e(TAG, "locationList.size() " + locationList.size());
                if (locationList.size() > 0) {
                    //The last location in the list is the newest
                    Location location = locationList.get(locationList.size() - 1);

                    Log.e(TAG, "location " + location);
                    if (location != null) {
                        if (driverMarker == null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.my_pointer);

                            driverMarker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .icon(bitmapDescriptor));
                        } else {
                            driverMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                        }

                        driverLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                        // Location can arrive before or after the order details, so this check
                        // mirrors the one in the details response. Whichever side completes the
                        // set of three coordinates starts the chain.
                        if (initialCameraPending && userLatLng != null && outletLatLng != null) {
                            initialCameraPending = false;

                            initialAnimateCamera();
                            getDriverToOutletDistance();
                        }
                    }
                }
            }

        };

        // Updates are requested only when both fine and coarse permission are granted. Without
        // them, driverLatLng comes only from the last-known location, and the chain can then start
        // only from the details response.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }

        // Returning true consumes marker taps, so the map neither opens an info window nor
        // recentres on the tapped marker.
        googleMap.setOnMarkerClickListener(marker -> true);
    }

    @Override
    public void onStart() {
        super.onStart();
        orderAcceptanceActive = true;
    }

    /**
     * Redraws the customer and outlet markers with their distance labels and without the loading
     * text. It then fits the camera to the driver, customer and outlet with padding of 20 percent
     * of the screen width; for example, 1080 px gives 216 px. If building or applying the bounds
     * throws, for instance because the map view has not been laid out yet, it zooms to the
     * customer at level 18.
     */
    private void animateCameraForUser(final LatLng driverLatLng, final String driverOutletDistance, final String customerOutletDistance) {
        try {
            Log.d("animateCameraForUser", "driverLatLng: " + driverLatLng + " user_latLng: " + userLatLng + " outlet_latLng: " + outletLatLng);

            setIconGenerator(new MarkerInfo(false, customerOutletDistance, false));
            setIconGenerator(new MarkerInfo(true, driverOutletDistance, false));

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(driverLatLng);
            builder.include(userLatLng);
            builder.include(outletLatLng);

            int width = getResources().getDisplayMetrics().widthPixels;
            int padding = (int) (width * 0.20);

            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

            map.moveCamera(cameraUpdate);
        } catch (Exception e) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 18));
            e.printStackTrace();
        }
    }

    /**
     * First leg of the chain: requests the metric driver-to-outlet distance with origin and
     * destination written as "lat,lng". The outlet-to-customer request is made only when the body
     * has at least one row; a null body, no rows or a network failure stops the chain, leaving the
     * markers in their loading state.
     */
    private void getDriverToOutletDistance() {
        Webdata.getDistanceMatrixRetrofit().create(APIService.class).getDistanceMatrix("metric", driverLatLng.latitude + "," + driverLatLng.longitude, outletLatLng.latitude + "," + outletLatLng.longitude, getString(R.string.google_maps_key)).enqueue(new Callback<DistanceMatrixResponse>() {
            @Override
            public void onResponse(@NonNull Call<DistanceMatrixResponse> call, @NonNull Response<DistanceMatrixResponse> response) {

                Log.e("onResponse", "" + response.raw().toString());

                DistanceMatrixResponse distanceMatrixResponse = response.body();

                if (distanceMatrixResponse != null) {
                    if (distanceMatrixResponse.rows.size() > 0) {
                        // Falls back to "0 km" when the first row has no element or that element
                        // has no distance.
                        String driverOutletDistance = "0 km";

                        if (distanceMatrixResponse.rows.get(0).elements.size() > 0 && distanceMatrixResponse.rows.get(0).elements.get(0).distance != null) {
                            driverOutletDistance = distanceMatrixResponse.rows.get(0).elements.get(0).distance.getText();
                        }

                        // Passes the driver position captured now, so later location updates do
                        // not change the labels computed for this pair.
                        getOutletToUserDistance(driverLatLng, driverOutletDistance);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DistanceMatrixResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Second leg: the metric outlet-to-customer distance, with the same "0 km" fallback. It calls
     * animateCameraForUser with both labels only when the body has rows, and does nothing on
     * failure.
     */
    private void getOutletToUserDistance(@NonNull final LatLng driverLatLng, @NonNull final String driverOutletDistance) {
        Webdata.getDistanceMatrixRetrofit().create(APIService.class).getDistanceMatrix("metric", outletLatLng.latitude + "," + outletLatLng.longitude, userLatLng.latitude + "," + userLatLng.longitude, getString(R.string.google_maps_key)).enqueue(new Callback<DistanceMatrixResponse>() {
            @Override
            public void onResponse(@NonNull Call<DistanceMatrixResponse> call, @NonNull Response<DistanceMatrixResponse> response) {

                Log.e("onResponse", "" + response.raw().toString());

                DistanceMatrixResponse distanceMatrixResponse = response.body();

                if (distanceMatrixResponse != null) {
                    if (distanceMatrixResponse.rows.size() > 0) {
                        String customerOutletDistance = "0 km";

                        if (distanceMatrixResponse.rows.get(0).elements.size() > 0 && distanceMatrixResponse.rows.get(0).elements.get(0).distance != null) {
                            customerOutletDistance = distanceMatrixResponse.rows.get(0).elements.get(0).distance.getText();
                        }

                        Log.e("onResponse", "driverOutletDistance " + driverOutletDistance + " customerOutletDistance " + customerOutletDistance);
                        animateCameraForUser(driverLatLng, driverOutletDistance, customerOutletDistance);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DistanceMatrixResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * First framing, done as soon as all three coordinates exist. Both markers are drawn in
     * loading state, so the "0 km" text stays hidden until the distance chain replaces them.
     * Framing and fallback match animateCameraForUser.
     */
    private void initialAnimateCamera() {
        try {
            Log.d("initialAnimateCamera", "driverLatLng: " + driverLatLng + " user_latLng: " + userLatLng + " outlet_latLng: " + outletLatLng);

            setIconGenerator(new MarkerInfo(false, "0 km", true));
            setIconGenerator(new MarkerInfo(true, "0 km", true));

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(driverLatLng);
            builder.include(userLatLng);
            builder.include(outletLatLng);

            int width = getResources().getDisplayMetrics().widthPixels;
            int padding = (int) (width * 0.20);

            final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

            map.moveCamera(cameraUpdate);
        } catch (Exception e) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 18));
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the stored entry for this order with "0" as its last field. Only after that update
     * completes does it look for the next open order, so the just-closed entry is not picked
     * again.
     */
    private void closeNotificationOrder(String currentOrderId, String currentBroadcastId, String title, String message) {
        Log.d("notificationModels", "currentOrderId: " + currentOrderId);
        NotificationRepository notificationRepository = new NotificationRepository(this);
        notificationRepository.updateNotificationModel(new NotificationModel(currentOrderId, currentBroadcastId, title, message, "0"), aVoid -> getNextOpenOrder(this));
    }

    /**
     * Empties the whole notification store, not just this order's entry, once an acceptance
     * succeeds.
     */
    private void clearNotificationDb() {
        NotificationRepository notificationRepository = new NotificationRepository(this);
        notificationRepository.clearNotificationDb();
    }

    /**
     * Takes the first open stored entry. If none remain, nothing else happens, and the screen that
     * is already finishing just closes.
     */
    private void getNextOpenOrder(Context context) {
        NotificationRepository notificationRepository = new NotificationRepository(context);
        notificationRepository.getOpenNotificationModels(result -> {
            List<NotificationModel> notificationModels = (List<NotificationModel>) result;
            Log.d("notificationModels", "from activity size: " + notificationModels.size());
            if (notificationModels.size() > 0) {
                getOrderDetails(context, notificationModels.get(0));
            }
        });
    }

    /**
     * Checks a stored order with the server before offering it again. Closing an already-assigned
     * entry leads back to getNextOpenOrder, so the loop walks the open entries until one is
     * unassigned or none are left. A null body or network failure ends the walk.
     */
    private void getOrderDetails(Context context, NotificationModel notificationModel) {
        Log.e("orderId", ": " + notificationModel.getId());
        Log.e("broadcastId", ": " + notificationModel.getBroadcastId());
        APIService service = Webdata.getRetrofit().create(APIService.class);
        Call<NewOrderDetailsReqRes> detailsCall = service.driver_order_request_detail(loginPrefManager.getStringValue("Lang_code"), notificationModel.getId(), loginPrefManager.getUserLoginToken());
        detailsCall.enqueue(new Callback<NewOrderDetailsReqRes>() {
            @Override
            public void onFailure(Call<NewOrderDetailsReqRes> call, Throwable t) {
                Log.e("onFailure", "" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<NewOrderDetailsReqRes> call, @NonNull Response<NewOrderDetailsReqRes> response) {
                if (response.body() != null) {
                    // An order already assigned elsewhere is closed, and the next open entry tried.
                    if (response.body().getResponse().getOrderList().isAssigned()) {
                        closeNotificationOrder(notificationModel.getId(), notificationModel.getBroadcastId(), notificationModel.getTitle(), notificationModel.getMessage());
                    } else {
                        // The fresh notification's sound and vibration announce the new offer even
                        // if the driver is not watching the screen.
                        orderAcceptanceBroadcasterNotification(notificationModel);

                        Intent notificationIntent = new Intent(context, OrderAcceptanceActivity.class);
                        notificationIntent.putExtra("order_id", notificationModel.getId());
                        notificationIntent.putExtra("broadcast_id", notificationModel.getBroadcastId());
                        notificationIntent.putExtra("title", notificationModel.getTitle());
                        notificationIntent.putExtra("message", notificationModel.getMessage());

                        // The new instance receives the next order's extras, and finish() removes
                        // the current one.
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(notificationIntent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts a notification for a stored order whose tap opens SplashScreenActivity with the same
     * four extras. The order number serves as both request code and notification id, so
     * acceptOrder and rejectOrder can cancel it with the same number, and a non-numeric id throws
     * here.
     */
    private void orderAcceptanceBroadcasterNotification(NotificationModel notificationModel) {
        Intent notificationIntent = new Intent(this, SplashScreenActivity.class);
        notificationIntent.putExtra("order_id", notificationModel.getId());
        notificationIntent.putExtra("broadcast_id", notificationModel.getBroadcastId());
        notificationIntent.putExtra("title", notificationModel.getTitle());
        notificationIntent.putExtra("message", notificationModel.getMessage());

        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT means the PendingIntent can be sent only once. The order id is the request
        // code, so each order's notification carries its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(notificationModel.getId()), notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        // On Android 8 and later the channel sets the sound and importance. Re-creating an
        // existing channel with the same id does not change its sound or importance afterwards.
        String CHANNEL_ID = "food_boy_driver_new_order";

        // Points to the app's raw notification sound resource through an android.resource URI.
        Uri notification_sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.notification_icon_large))
                .setContentTitle(notificationModel.getTitle())
                .setContentText(notificationModel.getMessage())
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000})
                .setSound(notification_sound, AudioManager.STREAM_RING)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "New Order", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setSound(notification_sound, audioAttributes);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Notification notification = notificationBuilder.build();
        // FLAG_INSISTENT repeats the sound until the notification is cancelled or the notification
        // shade is opened.
        notification.flags |= Notification.FLAG_INSISTENT;

        if (notificationManager != null) {
            notificationManager.notify(Integer.parseInt(notificationModel.getId()), notification);
        }
    }

    /**
     * Non-cancelable, so the driver must confirm; confirming opens the orders list and finishes
     * this screen.
     */
    private void orderAlreadyAssigned() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage(R.string.order_already_assigned)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    startActivity(new Intent(this, OrdersListsActivity.class));
                    finish();
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Builds OrderItem objects from the three parallel resource arrays, one per item name. A
     * shorter quantity or amount array throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<OrderItem> prepareData() {
        ArrayList<OrderItem> orderItems = new ArrayList<>();
        for (int i = 0; i < order_item.length; i++) {
            OrderItem orderItem = new OrderItem();
            orderItem.setOrder_name(order_item[i]);
            orderItem.setOrder_quantity(order_quantity[i]);
            orderItem.setOrder_price(order_total[i]);
            orderItems.add(orderItem);
        }
        return orderItems;
    }

    /**
     * Renders the info_window layout into a bitmap marker through IconGenerator with no background
     * frame. A restaurant marker is red with the outlet pointer and goes at outletLatLng; any
     * other marker is green with the customer pointer and goes at userLatLng. The previous marker
     * of that kind is removed first, and map and the matching coordinate must already be set.
     */
    private void setIconGenerator(MarkerInfo markerInfo) {
        View view = getLayoutInflater().inflate(R.layout.info_window, null);

        IconGenerator iconGenerator = new IconGenerator(this);
        iconGenerator.setBackground(null);
        iconGenerator.setContentView(view);

        LinearLayout llMain = view.findViewById(R.id.ll_main);
        TextView tvDistance = view.findViewById(R.id.tv_distance);
        TextView tvLoading = view.findViewById(R.id.tv_loading);
        ImageView ivMarkerIcon = view.findViewById(R.id.iv_marker_icon);

        // An empty distance leaves the layout's default text in place.
        if (!TextUtils.isEmpty(markerInfo.getDistance())) {
            tvDistance.setText(markerInfo.getDistance());
        }

        // Loading shows only the loading text; otherwise only the distance text is visible.
        if (markerInfo.isLoading()) {
            tvLoading.setVisibility(View.VISIBLE);
            tvDistance.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.GONE);
            tvDistance.setVisibility(View.VISIBLE);
        }

        if (markerInfo.isRestaurant()) {
            //restaurant
            tvDistance.setTextColor(ContextCompat.getColor(this, R.color.reject));
            tvLoading.setTextColor(ContextCompat.getColor(this, R.color.reject));
            llMain.setBackgroundResource(R.drawable.info_window_red);
            ivMarkerIcon.setImageResource(R.drawable.outlet_pointer);

            if (restaurantMarker != null) {
                restaurantMarker.remove();
            }

            restaurantMarker = map.addMarker(new MarkerOptions()
                    .position(outletLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));
        } else {
            //user
            tvDistance.setTextColor(ContextCompat.getColor(this, R.color.accept));
            tvLoading.setTextColor(ContextCompat.getColor(this, R.color.accept));
            llMain.setBackgroundResource(R.drawable.info_window_green);
            ivMarkerIcon.setImageResource(R.drawable.user_pointer);

            if (userMarker != null) {
                userMarker.remove();
            }

            userMarker = map.addMarker(new MarkerOptions()
                    .position(userLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())));
        }
    }

    /**
     * Downloads a URL on a background thread and hands the text to a new ParserTask on the main
     * thread. An exception is logged, and "" is still passed on to the parser.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {

                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Each AsyncTask instance can be executed only once, so a new ParserTask is created
            // for every download.
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }

    }
}
