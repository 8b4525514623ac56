/*
 * Shows one delivery order to a driver, with a map, and lets the driver move the order to its next
 * status. onCreate reads the order id, binds views and registers a receiver. onResume, each
 * matching broadcast and each successful status change call OrderDetailsRequestMethod, which fills
 * the header, payment section, status history and map markers from the first order entry of the
 * reply. onMapReady stores the map and starts location updates that move the driver marker and
 * keep driverLatLng. Pressing the update button runs showOrderStatusChangeConfirmationDialog,
 * which checks the status ids and the driver's distance, then calls setOrderDispatched, either
 * plain or multipart with an invoice file from DialogCustomReady.
 */
package com.app.foodboydriver.DriverActivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.DriverCustomView.CustomInfoWindow;
import com.app.foodboydriver.DriverCustomView.DialogCustomReady;
import com.app.foodboydriver.DriverModel.MarkerInfo;
import com.app.foodboydriver.DriverPhotoPicker.DefaultCallback;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.DriverResponseModel.ChangeOrderStatus;
import com.app.foodboydriver.DriverResponseModel.CurrentStatusUpdate;
import com.app.foodboydriver.DriverResponseModel.NextStatusUpdate;
import com.app.foodboydriver.DriverResponseModel.OrderDetaList;
import com.app.foodboydriver.DriverResponseModel.OrderDetailsReqRes;
import com.app.foodboydriver.DriverResponseModel.TrackingResult;
import com.app.foodboydriver.DriverUtils.DirectionsJSONParser;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.Haversine;
import com.app.foodboydriver.Utils.ImageViewPopUp;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.koushikdutta.ion.Ion;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OrderDetailActivity shows all details of an order
 */
public class OrderDetailActivity extends LocalizationActivity implements OnMapReadyCallback {

    /**
     * Log tag for the map and location messages; the other logs use literal tags.
     */
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    /**
     * Null until onMapReady stores it. The details handler adds markers and moves the camera only
     * when it is set, so details that arrive first are placed by the reload at the end of
     * onMapReady.
     */
    GoogleMap googleMap;
    /**
     * Root view of the map fragment, kept so onMapReady can look up and move a view inside it;
     * stays null when the fragment is not found.
     */
    View mapFragmentView;

    /**
     * Collapsed right after the call or chat action starts its activity, so the menu is closed
     * when the driver comes back.
     */
    @BindView(R.id.fab_menu)
    FloatingActionsMenu fabMenu;
    /**
     * Hidden whenever the loaded invoiceImage is empty; a tap opens invoiceImage in an
     * ImageViewPopUp.
     */
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    /**
     * Container that toggleVisibility animates, so the update button fades rather than jumps.
     */
    @BindView(R.id.rl_update_status)
    RelativeLayout rlUpdateStatus;
    /**
     * Shows the next status name and color. It is hidden whenever the server reports no next
     * status, and the history button then takes its place.
     */
    @BindView(R.id.btn_update_status)
    Button btnUpdateStatus;
    @BindView(R.id.btn_order_history)
    Button btnOrderHistory;
    /**
     * Visible while a status change request is in flight; hidden again by changeStatusBtn on
     * success or by onStatusChangeError on failure.
     */
    @BindView(R.id.pb_update_status)
    ProgressBar pbUpdateStatus;

    private String invoiceImage;
    private LinearLayout llHead;
    private ImageView make_call;
    /**
     * Header text views, filled from the first order entry of each details load.
     */
    private TextView Order_person_name, Order_outlet_name, tvOrderId;
    /**
     * One view per tracking step. The details handler shows each one with its date or hides it,
     * and status_layout holds them.
     */
    private TextView order_det_initiated_txt_view, order_det_precessed_txt_view, order_det_packed_txt_view,
            order_det_dispatched_txt_view, order_det_delivery_txt_view, order_det_cancelled_txt_view, order_det_deliv_request_txt_view;

    private LinearLayout status_layout;
    /**
     * Mirrors the visibility of status_layout so the history button can toggle it; it starts false
     * and details loads never change it.
     */
    boolean isStatusLayoutVisible = false;
    /**
     * Starts empty so the call icon shows a toast until a details load stores the customer's
     * mobile number.
     */
    private String user_phone_no = "";
    private TextView tvDriverCommission, tvPaid;
    @BindView(R.id.tv_order_payment_type)
    TextView tvOrderPaymentType;
    private TextView tvPaymentToRestaurant, tvPayableByCustomer;
    /**
     * userLatLng and outletLatLng are written only when both of their coordinate strings are
     * non-empty, and they are never cleared, so a later load without coordinates keeps the earlier
     * position. driverLatLng is written by the location callbacks and stays null until the first
     * fix.
     */
    LatLng userLatLng = null, outletLatLng = null, driverLatLng = null;
    private LinearLayout llPaymentToRestaurant;

    private String outletName;

    /**
     * Starts at -1 and is taken from a details reply only while it is still -1; after that only
     * changeStatusBtn writes it, from the status change reply. The confirmation dialog, the camera
     * focus and the invoice upload all read it.
     */
    private int nextStatusId = -1;
    DecimalFormat decimalFormat;

    /**
     * Built by MapLocation with the user position first and the outlet second; SetMarkerLocation
     * reads its size.
     */
    ArrayList<LatLng> routePoints;
    /**
     * When true, the next animateCameraForUser moves the camera and clears the flag. Each
     * successful details load sets it back to true, so every load recenters the map once.
     */
    boolean cameraAnimationPending = true;

    /**
     * Null until the first successful load. The summary link and the chat action both refuse with
     * a toast while it is null or empty, since they read its first entry.
     */
    private List<OrderDetaList> orderDetails = null;

    /**
     * User and outlet markers are removed and re-added on each load. The driver marker is created
     * at the first fix and is only moved after that.
     */
    private Marker markerUser = null, markerOutlet = null, markerDriver = null;


    /**
     * Sets up the screen: binds views, reads the order id, starts loading the map and registers a
     * receiver that reloads the details. It does not load details itself. onResume, which follows
     * onCreate, sends the first request, and that request dismisses the progress dialog shown at
     * the end here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        // With a minimum of two fraction digits, a value of 5 formats as 5.00 and 2.5 formats as
        // 2.50.
        decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);
        // Without extras, Order_id keeps its empty start value and the details request goes out
        // with an empty order id.
        if (getIntent().getExtras() != null) {
            Order_id = getIntent().getExtras().getString("order_id");
        }

        // Only the broadCast action is matched; the receiver below checks the action again before
        // acting.
        broadcastFilter = new IntentFilter();
        broadcastFilter.addAction("broadCast");

        Log.e("Order_ID", "-" + Order_id);

        /*  Initialize Google Map */
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the fragment no map callback arrives, so googleMap stays null and no markers are
        // placed and the camera never moves.
        if (fragment != null) {
            mapFragmentView = fragment.getView();
            fragment.getMapAsync(this);
        }

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(backView -> onBackPressed());

        /* Initialize Order information view */
        OrderDetailView();

        // A broadcast with a message extra shows the message in a dialog. Every matching
        // broadcast, with or without a message, sends a fresh details request so the screen
        // follows status changes pushed to the app.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction().equals("broadCast")) {
                    if (intent.hasExtra("message")) {
                        String message = intent.getStringExtra("message");
                        displayMessageDialog(message);
                    }
                    /* Request order details again if new notification is received */
                    OrderDetailsRequestMethod();
                }
            }
        };
        // Registered as not exported, so only broadcasts from this app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, broadcastReceiver, broadcastFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        TextView ordDetailsTv = findViewById(R.id.tv_order_details);
        // OR-ing in the underline flag keeps the paint flags already set on the text.
        ordDetailsTv.setPaintFlags(ordDetailsTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        LinearLayout llOrderDetails = findViewById(R.id.ll_order_details);
        // The summary screen gets the whole order list, the formatted order key and the outlet
        // name, all set by the last successful details load.
        llOrderDetails.setOnClickListener(detailsView -> {
            if (orderDetails != null && orderDetails.size() != 0) {
                Intent intent = new Intent(OrderDetailActivity.this, OrderSummaryActivity.class);
                intent.putExtra("orderDetails", (Serializable) orderDetails);
                intent.putExtra("OrderKeyFormatted", orderKeyFormatted);
                intent.putExtra("OutletName", outletName);
                startActivity(intent);
            } else
                Toast.makeText(OrderDetailActivity.this, getString(R.string.sorry_error), Toast.LENGTH_SHORT).show();
        });

        // progressBarDialog comes from the base activity; either callback of the details request
        // dismisses it.
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }
    }

    /**
     * One click handler for five bound views, chosen by view id. The status button only opens a
     * confirmation; the request itself is sent from that dialog.
     */
    @OnClick({R.id.iv_invoice, R.id.btn_update_status, R.id.btn_order_history, R.id.fab_call, R.id.fab_chat})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_invoice:
                new ImageViewPopUp(OrderDetailActivity.this, invoiceImage).show();
                break;
            case R.id.btn_update_status:
                showOrderStatusChangeConfirmationDialog();
                break;
            case R.id.btn_order_history:
                // Each press flips status_layout between visible and gone and keeps the flag in
                // step.
                if (!isStatusLayoutVisible) {
                    status_layout.setVisibility(View.VISIBLE);
                    isStatusLayoutVisible = true;
                } else {
                    status_layout.setVisibility(View.GONE);
                    isStatusLayoutVisible = false;
                }
                break;
            case R.id.fab_call:
                intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number from the phone_no preference filled
                // in. No call is placed, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + loginPrefManager.getStringValue("phone_no")));
                startActivity(intent);
                fabMenu.collapse();
                break;
            case R.id.fab_chat:
                // Chat visitor data comes from the stored login preferences, with a fixed label in
                // front of the name.
                String visitorName = "Captain Name " + loginPrefManager.getStringValue("first_name") +
                        " " + loginPrefManager.getStringValue("last_name");
                String phoneNumber = loginPrefManager.getStringValue("mobile_number");
                String email = loginPrefManager.getStringValue("email");
                // This reads the first order entry, so chat waits for the order details to load.
                if (orderDetails == null || orderDetails.size() == 0) {
                    Toast.makeText(OrderDetailActivity.this, getString(R.string.sorry_error), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The chat note carries the order id of the first entry, so the chat is tied to
                // this order.
                String notes = "Order Id " + orderDetails.get(0).getOrderId();
                Log.d("chat", visitorName + " " + phoneNumber + " " + email);
                VisitorInfo visitorInfo = new VisitorInfo.Builder()
                        .name(visitorName)
                        .phoneNumber(phoneNumber)
                        .note(notes).build();
                // An empty email is left unset rather than sent as an empty string.
                if (!TextUtils.isEmpty(email)) {
                    visitorInfo.setEmail(email);
                }

                // Visitor info is set before the chat activity starts so the session opens with
                // it.
                ZopimChat.setVisitorInfo(visitorInfo);


                intent = new Intent(this, ZopimChatActivity.class);
                startActivity(intent);
                fabMenu.collapse();
                break;
        }
    }

    /**
     * Stops what onCreate and onMapReady started: the broadcast receiver and the location updates.
     * The location pair is null when the map never became ready, hence the check.
     */
    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        super.onDestroy();
    }

    /**
     * Only EasyImage results are acted on here. A picked image of type 3, the type captureCamImage
     * requests, goes to the open DialogCustomReady. A cancelled camera capture deletes the photo
     * file the camera may have left behind.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.e("onImagesPicked", imageFiles.size() + " : " + type);
                // Only the first file is used. dialogCustomReady is the dialog that
                // showOrderStatusChangeConfirmationDialog creates for next status 24.
                if (type == 3 && imageFiles.size() > 0) {
                    dialogCustomReady.populateFileImage(imageFiles.get(0));
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(OrderDetailActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Formatted order key of the first entry, shown in the header and passed to the summary
     * screen.
     */
    private String orderKeyFormatted;
    /**
     * Order id from the launching intent, sent with every details and status request.
     */
    private String Order_id = "";

    /* Initialize view of order details (Outlet Name, order key, driver commission etc.) */
    private void OrderDetailView() {
        // Finds every order view once. OrderDetailsRequestMethod writes into these fields, so this
        // must run before the first request; onCreate ensures that by calling it before onResume
        // runs.
        tvPaid = findViewById(R.id.tv_paid);
        llHead = findViewById(R.id.ll_head);
        order_det_initiated_txt_view = findViewById(R.id.order_det_initiated_txt_view);

        order_det_precessed_txt_view = findViewById(R.id.order_det_precessed_txt_view);
        order_det_packed_txt_view = findViewById(R.id.order_det_packed_txt_view);
        order_det_dispatched_txt_view = findViewById(R.id.order_det_dispatched_txt_view);
        order_det_delivery_txt_view = findViewById(R.id.order_det_delivery_txt_view);
        order_det_deliv_request_txt_view = findViewById(R.id.order_det_deliv_request_txt_view);
        order_det_cancelled_txt_view = findViewById(R.id.order_det_cancelled_request_txt_view);
        make_call = findViewById(R.id.call_icon_view);
        Order_person_name = findViewById(R.id.person_name);
        Order_outlet_name = findViewById(R.id.outlet_name);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvDriverCommission = findViewById(R.id.tv_driver_commission);
        tvPaymentToRestaurant = findViewById(R.id.tv_payment_to_restaurant);
        tvPayableByCustomer = findViewById(R.id.tv_payable_by_customer);
        llPaymentToRestaurant = findViewById(R.id.ll_payment_to_restaurant);
        status_layout = findViewById(R.id.status_layout_view);
        // Wires the customer call icon. It reads user_phone_no at tap time, not now, so it picks
        // up numbers from later loads.
        MakeCallClickAction();
    }

    /* Request the order details and fill the screen with them */
    private void OrderDetailsRequestMethod() {
        // Sends one details request and, on an OK reply, rebuilds the screen from the first order
        // entry: header, payment section, status history, map markers, update button and camera.
        // Any exception while applying the reply is printed and stops the update where it
        // happened, so views already written keep their new values.
        try {

            // A fresh service instance is made for every request from the shared Retrofit object.
            APIService api = Webdata.getRetrofit().create(APIService.class);
            Call<OrderDetailsReqRes> call = api.getOrderDetail("" + loginPrefManager.getStringValue("Lang_code"),
                    "" + Order_id, loginPrefManager.getUserLoginToken());
            // enqueue runs the call off the main thread and delivers both callbacks on the main
            // thread, so the views can be written directly.
            call.enqueue(new Callback<OrderDetailsReqRes>() {
                @Override
                public void onResponse(@NonNull Call<OrderDetailsReqRes> call, @NonNull Response<OrderDetailsReqRes> response) {
                    // The progress dialog is closed whatever the reply, so a failed or non-OK load
                    // does not leave it showing.
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                    try {
                        Log.e("OrderDetaRequestMethod", "" + response.raw().toString());
                        // Success is judged by the http code inside the body, not by the transport
                        // status. A reply with no body or with another code changes nothing on
                        // screen.
                        if (response.body() != null && response.body().getResponse().getHttpCode() == HttpURLConnection.HTTP_OK) {
                            orderDetails = response.body().getResponse().getOrderDetaList();

                            // get(0) on an empty list throws, and the catch below absorbs it, so
                            // an order with no entries leaves the screen as it was.
                            orderKeyFormatted = orderDetails.get(0).getOrderKeyFormated();
                            outletName = orderDetails.get(0).getOutletName();
                            tvOrderId.setText(orderKeyFormatted);
                            Order_outlet_name.setText(outletName);

                            // The customer name joins the first and last names with a space.
                            String user_name = response.body().getResponse().getOrderDetaList().get(0).getUserFirstName() + " " + response.body().getResponse().getOrderDetaList().get(0).getUserLastName();
                            Order_person_name.setText(user_name);

                            // The mobile number is stored as a string here, and the call icon
                            // reads it at tap time.
                            user_phone_no = response.body().getResponse().getOrderDetaList().get(0).getUserMobile() + "";

                            // Amounts go through loginPrefManager's currency formatter before
                            // display.
                            tvDriverCommission.setText(loginPrefManager.getFormatCurrencyValue(response.body().getResponse().getOrderDetaList().get(0).getDriverCommission()));
                            tvPayableByCustomer.setText(loginPrefManager.getFormatCurrencyValue(response.body().getResponse().getOrderDetaList().get(0).getPayableByCustomer()));
                            // currentStatusId keeps its old value when the reply has no current
                            // status.
                            if (response.body().getResponse().getOrderDetaList().get(0).getCurrentStatusUpdate() != null) {
                                currentStatusId = response.body().getResponse().getOrderDetaList().get(0).getCurrentStatusUpdate().getStatusId();
                            }
                            // A present next status also supplies previousStatusId, which the
                            // confirmation dialog compares with currentStatusId. Without a next
                            // status there is no further step, so the update button is swapped for
                            // the history button.
                            if (response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate() != null) {
                                previousStatusId = response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate().getPreviousStatusId();
                            }
                            else {
                                btnUpdateStatus.setVisibility(View.GONE);
                                btnOrderHistory.setVisibility(View.VISIBLE);
                            }

                            // With contract signed 1 and not prepaid, nothing is paid to the
                            // restaurant, so the row is hidden and zero is shown; otherwise the
                            // food purchase cost is shown. In both cases the paid label and header
                            // background appear unless the current status is 19, 28 or 12.
                            // Example: contract 1, prepaid 0, status 10 gives the hidden row and
                            // order_already_paid on order_accept_bg1.
                            if (response.body().getResponse().getOrderDetaList().get(0).getContractSigned() == 1 &&
                                    response.body().getResponse().getOrderDetaList().get(0).getIsPrepaidOrder() == 0) {
                                llPaymentToRestaurant.setVisibility(View.GONE);
                                tvPaymentToRestaurant.setText(loginPrefManager.getFormatCurrencyValue(0.0f));
                                if (currentStatusId == 19 || currentStatusId == 28 || currentStatusId == 12) {
                                    tvPaid.setVisibility(View.GONE);
                                } else {
                                    tvPaid.setVisibility(View.VISIBLE);
                                    tvPaid.setText(R.string.order_already_paid);
                                    llHead.setBackgroundResource(R.drawable.order_accept_bg1);
                                }
                            } else {
                                llPaymentToRestaurant.setVisibility(View.VISIBLE);
                                float food_purchase_cost = orderDetails.get(0).getFoodPurchaseCost();
                                // The formatted cost is trimmed before display.
                                tvPaymentToRestaurant.setText(loginPrefManager.getFormatCurrencyValue(food_purchase_cost).trim());
                                if (currentStatusId == 19 || currentStatusId == 28 || currentStatusId == 12) {
                                    tvPaid.setVisibility(View.GONE);
                                } else {
                                    tvPaid.setVisibility(View.VISIBLE);
                                    tvPaid.setText(R.string.order_already_unpaid);
                                    llHead.setBackgroundResource(R.drawable.order_accept_bg3);
                                }
                            }

                            tvOrderPaymentType.setText(response.body().getResponse().getOrderDetaList().get(0).getPaymentGatewayName());

                            // At current status 19 the delivery request line is shown even when no
                            // tracking entry shows it.
                            if (currentStatusId == 19) {
                                order_det_deliv_request_txt_view.setVisibility(View.VISIBLE);
                            }

                            // Each tracking entry is matched by its English text. Process "1"
                            // shows the step with its date after " @ ", and "0" hides it; out for
                            // delivery and cancelled entries can only show their views. Views are
                            // not reset before the loop, so a step shown by an earlier load stays
                            // shown unless an entry hides it.
                            for (int j = 0; j < response.body().getResponse().getOrderDetaList().get(0).getTrackingResult().size(); j++) {
                                TrackingResult trackingResult = response.body().getResponse().getOrderDetaList().get(0).getTrackingResult().get(j);

                                if (trackingResult.getText().equals("Initiated")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_initiated_txt_view.setVisibility(View.VISIBLE);
                                        order_det_initiated_txt_view.setText(getResources().getString(R.string.initiated_text) + " @ " + trackingResult.getDate());
                                    } else if (trackingResult.getProcess().equals("0")) {
                                        order_det_initiated_txt_view.setVisibility(View.GONE);
                                    }
                                }
                                if (trackingResult.getText().equals("Approved")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_precessed_txt_view.setVisibility(View.VISIBLE);
                                        order_det_precessed_txt_view.setText(getResources().getString(R.string.processed_text) + " @ " + trackingResult.getDate());
                                    } else if (trackingResult.getProcess().equals("0")) {
                                        order_det_precessed_txt_view.setVisibility(View.GONE);
                                    }
                                }
                                if (trackingResult.getText().equals("Ready")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_packed_txt_view.setVisibility(View.VISIBLE);
                                        order_det_packed_txt_view.setText(getResources().getString(R.string.packed_text) + " @ " + trackingResult.getDate());
                                        // A ready step puts a dispatch text with no date into the
                                        // dispatched view. The status 11 check below uses the
                                        // missing "@" to hide that view again.
                                        order_det_dispatched_txt_view.setText(getString(R.string.dispatch_text_1));
                                    } else if (trackingResult.getProcess().equals("0")) {
                                        order_det_packed_txt_view.setVisibility(View.GONE);
                                        order_det_dispatched_txt_view.setVisibility(View.GONE);
                                    }
                                }
                                /* Handle order cancelled and out for delivery status */
                                if (trackingResult.getText().equals("Out for delivery")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_dispatched_txt_view.setVisibility(View.VISIBLE);
                                        order_det_dispatched_txt_view.setText(getResources().getString(R.string.dispatch_text) + " @ " + trackingResult.getDate());
                                        order_det_deliv_request_txt_view.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (trackingResult.getText().equals("Cancelled")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_cancelled_txt_view.setVisibility(View.VISIBLE);
                                        // Entries are applied in list order, so when both out for
                                        // delivery and cancelled are set, the later entry decides
                                        // whether the delivery request line shows.
                                        order_det_deliv_request_txt_view.setVisibility(View.GONE);

                                    }
                                }
                                // A delivered entry with process "1" shows its date and hides the
                                // delivery request line; with "0" it hides the delivered line.
                                if (trackingResult.getText().equals("Delivered")) {
                                    if (trackingResult.getProcess().equals("1")) {
                                        order_det_delivery_txt_view.setVisibility(View.VISIBLE);
                                        order_det_delivery_txt_view.setText(getResources().getString(R.string.delivered_text) + " @ " + trackingResult.getDate());
                                        order_det_deliv_request_txt_view.setVisibility(View.GONE);
                                    } else if (trackingResult.getProcess().equals("0")) {
                                        order_det_delivery_txt_view.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // Latitude Longitude of both User and Outlet
                            if (!response.body().getResponse().getOrderDetaList().get(0).getUserLatitude().isEmpty()
                                    && !response.body().getResponse().getOrderDetaList().get(0).getUserLongitude().isEmpty()) {
                                double lat = Double.parseDouble(response.body().getResponse().getOrderDetaList().get(0).getUserLatitude() + "");
                                double lng = Double.parseDouble(response.body().getResponse().getOrderDetaList().get(0).getUserLongitude() + "");
                                userLatLng = new LatLng(lat, lng);
                            }
                            if (!response.body().getResponse().getOrderDetaList().get(0).getOutletLatitude().isEmpty()
                                    && !response.body().getResponse().getOrderDetaList().get(0).getOutletLongitude().isEmpty()) {
                                double lat = Double.parseDouble(response.body().getResponse().getOrderDetaList().get(0).getOutletLatitude() + "");
                                double lng = Double.parseDouble(response.body().getResponse().getOrderDetaList().get(0).getOutletLongitude() + "");
                                outletLatLng = new LatLng(lat, lng);
                            }


                            // An empty or missing invoice image hides the invoice icon;
                            // TextUtils.isEmpty treats null as empty.
                            invoiceImage = response.body().getResponse().getOrderDetaList().get(0).getInvoiceImage();

                            Log.d("invoiceImage", ": " + invoiceImage);
                            if (TextUtils.isEmpty(invoiceImage))
                                ivInvoice.setVisibility(View.GONE);
                            else
                                ivInvoice.setVisibility(View.VISIBLE);

                            // Image URL of the restaurant logo; an empty value falls back to the
                            // bundled outlet pointer.
                            String outletLogo = response.body().getResponse().getOrderDetaList().get(0).getRestaurantLogo().getProductImageURL();
                            Log.d("outletLogo", ": " + outletLogo);

                            Bitmap bmpOutlet;
                            // The logo is not waited for: one not yet in Ion's memory cache loads
                            // in the background for a later reload, and until then, as on any
                            // failure, the bundled outlet pointer stands in. A loaded logo is
                            // scaled to 150 x 150 pixels without filtering.
                            if (!TextUtils.isEmpty(outletLogo)) {
                                try {
                                    Bitmap logoBitmap = Ion.with(OrderDetailActivity.this).load(outletLogo).asBitmap().tryGet();
                                    bmpOutlet = Bitmap.createScaledBitmap(logoBitmap, 150, 150, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bmpOutlet = BitmapFactory.decodeResource(getResources(), R.drawable.outlet_pointer);
                                }

                            } else
                                bmpOutlet = BitmapFactory.decodeResource(getResources(), R.drawable.outlet_pointer);
                            Log.d("oda_new", "status " + currentStatusId + " user_latLng " + userLatLng + " outlet_latLng " + outletLatLng);

                            // Current status 10 picks the inactive user pointer; every other
                            // status uses the normal one.
                            Bitmap bmpUser = BitmapFactory.decodeResource(getResources(), R.drawable.user_pointer);
                            if (currentStatusId == 10)
                                bmpUser = BitmapFactory.decodeResource(getResources(), R.drawable.user_pointer_inactive);

                            BitmapDescriptor icon;
                            // The markers of an earlier load make way for this load's. With only
                            // one known position, only that marker is added, and only once the map
                            // is ready. With both, MapLocation runs and both markers are added.
                            if (markerUser != null)
                                markerUser.remove();
                            if (markerOutlet != null)
                                markerOutlet.remove();
                            // With neither position known, none of the three branches adds
                            // anything, so the removals above leave the map without user and
                            // outlet markers.
                            if (userLatLng != null && outletLatLng == null && googleMap != null) {
                                icon = BitmapDescriptorFactory.fromBitmap(bmpUser);
                                markerUser = googleMap.addMarker(new MarkerOptions()
                                        .position(userLatLng)
                                        .icon(icon));

                            }

                            // The outlet-only branch uses bmpOutlet, which is either the scaled
                            // logo or the bundled pointer.
                            if (userLatLng == null && outletLatLng != null && googleMap != null) {
                                icon = BitmapDescriptorFactory.fromBitmap(bmpOutlet);
                                markerOutlet = googleMap.addMarker(new MarkerOptions()
                                        .position(outletLatLng)
                                        .icon(icon));
                            }
                            if (userLatLng != null && outletLatLng != null && googleMap != null) {
                                // MapLocation stores the route points and turns on the map's own
                                // location layer before the two markers are added.
                                MapLocation(userLatLng, outletLatLng);
                                icon = BitmapDescriptorFactory.fromBitmap(bmpUser);
                                markerUser = googleMap.addMarker(new MarkerOptions()
                                        .position(userLatLng)
                                        .icon(icon));

                                icon = BitmapDescriptorFactory.fromBitmap(bmpOutlet);
                                markerOutlet = googleMap.addMarker(new MarkerOptions()
                                        .position(outletLatLng)
                                        .icon(icon));
                            }

                            // At current status 11, the dispatched and delivered lines are kept
                            // only if a tracking entry gave them a date, marked by "@". Example: a
                            // ready entry alone leaves dispatch_text_1 without "@", so the
                            // dispatched line is hidden, while a delivered entry with a date keeps
                            // its line and gets the delivery icon.
                            if (currentStatusId == 11) {
                                if (!order_det_dispatched_txt_view.getText().toString().contains("@"))
                                    order_det_dispatched_txt_view.setVisibility(View.GONE);
                                if (!order_det_delivery_txt_view.getText().toString().contains("@"))
                                    order_det_delivery_txt_view.setVisibility(View.GONE);
                                if (order_det_dispatched_txt_view.getVisibility() == View.VISIBLE)
                                    order_det_dispatched_txt_view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(OrderDetailActivity.this, R.drawable.ord_dispatched_ic), null, null, null);
                                if (order_det_delivery_txt_view.getVisibility() == View.VISIBLE)
                                    order_det_delivery_txt_view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(OrderDetailActivity.this, R.drawable.delivery), null, null, null);
                            }


                            // The button is set from the details only on the first load that has a
                            // next status. Later loads leave it to changeStatusBtn, which sees the
                            // status change reply. A load with no next status while nextStatusId
                            // is still -1 shows the history button instead.
                            if (nextStatusId == -1 && response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate() != null) {
                                btnUpdateStatus.setVisibility(View.VISIBLE);
                                btnOrderHistory.setVisibility(View.GONE);
                                nextStatusId = response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate().getStatusId();
                                // Color.parseColor throws on a malformed code, which ends this
                                // update in the catch below.
                                btnUpdateStatus.setBackgroundColor(Color.parseColor(response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate().getColorCode()));
                                String statusChangeBtnLabel;
                                // Language code "1" takes the status name; any other code takes
                                // the getStatusArabic value.
                                if (loginPrefManager.getStringValue("Lang_code").equals("1"))
                                    statusChangeBtnLabel = response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate().getStatusName();
                                else
                                    statusChangeBtnLabel = response.body().getResponse().getOrderDetaList().get(0).getNextStatusUpdate().getStatusArabic();
                                btnUpdateStatus.setText(statusChangeBtnLabel);
                            } else if (nextStatusId == -1) {
                                btnUpdateStatus.setVisibility(View.GONE);
                                btnOrderHistory.setVisibility(View.VISIBLE);
                            }
                            // Setting the flag again makes animateCameraForUser recenter on every
                            // load, not only the first.
                            if (!cameraAnimationPending)
                                cameraAnimationPending = true;
                            // The camera moves only when both positions are known and the map is
                            // ready. A single known position gets a marker but no camera move.
                            if (userLatLng != null && outletLatLng != null && googleMap != null)
                                animateCameraForUser();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<OrderDetailsReqRes> call, @NonNull Throwable t) {
                    // A transport failure only logs and closes the progress dialog, and the screen
                    // keeps its earlier data.
                    Log.e("onFailure", "" + t.getMessage());
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            Log.e("OrderDetailsReqMethod", "-" + e.getMessage());
        }
    }

    /* Method to place pointer to Google Maps */
    private void SetMarkerLocation(LatLng wayPoint, LatLng destination) {
        // Adds a marker at wayPoint and jumps the camera there at zoom 11. It reads routePoints
        // and googleMap, so MapLocation and onMapReady must have run first. With a single route
        // point the marker uses the default red hue.
        MarkerOptions markerWayPoint = new MarkerOptions();
        markerWayPoint.position(wayPoint);

        MarkerOptions markerDestination = new MarkerOptions();
        markerDestination.position(destination);

        if (routePoints.size() == 1) {
            markerWayPoint.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));

        } else if (routePoints.size() > 1) {
        }

        googleMap.addMarker(markerWayPoint);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(wayPoint, 11.0f));

    }


    /**
     * Keeps the user and outlet positions as route points. When at least one location permission
     * is granted, it sets the normal map type and turns on the map's own location layer. With
     * neither permission the map is left as it is. The map click listener set here does nothing.
     */
    private void MapLocation(LatLng user_latLng, LatLng outlet_LatLng) {

        routePoints = new ArrayList<LatLng>();
        routePoints.add(user_latLng);
        routePoints.add(outlet_LatLng);

        if (googleMap != null) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else {
                // setMyLocationEnabled needs a location permission, which is why it sits in the
                // granted branch.
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.setMyLocationEnabled(true);

                googleMap.setOnMapClickListener(mapPoint -> {
                });

            }
        }
    }


    /**
     * Restores the button after a failed change: hides the progress bar, fades the update button
     * back in, and shows the server message, or status_change_error when the message is empty. The
     * dialog cannot be cancelled and closes only with OK.
     */
    private void onStatusChangeError(String s) {
        Log.d("onStatusChangeError", ": " + s);
        pbUpdateStatus.setVisibility(View.GONE);
        toggleVisibility(View.VISIBLE);
        final String errorMessage;
        if (TextUtils.isEmpty(s))
            errorMessage = getString(R.string.status_change_error);
        else
            errorMessage = s;
        
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(errorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /* Send the order status update, as multipart with the invoice when one is attached */
    private void setOrderDispatched(final int statusId, File invoiceFile, String payableByCustomer, String tip) {
        // With no invoice, the status goes out in a plain call with four values. With an invoice,
        // every value becomes its own multipart part next to the file. Both calls reply with
        // ChangeOrderStatus and share the callback below.
        Call<ChangeOrderStatus> call;
        if (invoiceFile == null) {
            APIService api = Webdata.getRetrofit().create(APIService.class);
            call = api.updateOrderStatus(loginPrefManager.getStringValue("Lang_code"),
                    loginPrefManager.getUserLoginToken(),
                    Order_id,
                    String.valueOf(statusId));
        } else {

            // The file part is sent under the form field order_invoice with the file's own name.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), invoiceFile);

            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("order_invoice", invoiceFile.getName(), requestFile);

            // add another part within the multipart request
            RequestBody lang_code =
                    RequestBody.create(
                            MultipartBody.FORM, loginPrefManager.getStringValue("Lang_code") + "");

            // add another part within the multipart request
            RequestBody token =
                    RequestBody.create(
                            MultipartBody.FORM, loginPrefManager.getUserLoginToken() + "");

            // add another part within the multipart request
            RequestBody order_id =
                    RequestBody.create(
                            MultipartBody.FORM, Order_id + "");

            // Status id, payable amount and tip are sent as plain form text. The + "" turns each
            // into a String, so an int statusId of 24 becomes "24".
            RequestBody orderStatusId =
                    RequestBody.create(
                            MultipartBody.FORM, statusId + "");

            RequestBody orderPayableByCustomer =
                    RequestBody.create(
                            MultipartBody.FORM, payableByCustomer + "");

            RequestBody orderTip =
                    RequestBody.create(
                            MultipartBody.FORM, tip + "");

            APIService api = Webdata.getRetrofit().create(APIService.class);

            call = api.updateOrderStatus(lang_code,
                    token,
                    order_id,
                    orderStatusId,
                    orderPayableByCustomer,
                    orderTip,
                    body);
        }

        call.enqueue(new Callback<ChangeOrderStatus>() {
            @Override
            public void onResponse(@NonNull Call<ChangeOrderStatus> call, @NonNull Response<ChangeOrderStatus> response) {
                // A reply that arrives after the activity started finishing is ignored, so no
                // dialog opens on a closing screen.
                if (!isFinishing()) {
                    Log.e("onResponse", (invoiceFile == null ? "" : "with body ") + response.raw().toString());
                    if (response.body() != null) {
                        Log.e("onResponse", "Message: " + response.body().getResponse().getMessage());
                        // On success, the button is updated at once from the reply and a full
                        // reload follows to refresh the rest of the screen. Any other code shows
                        // the server message.
                        if (response.body().getResponse().getHttpCode() == HttpURLConnection.HTTP_OK) {
                             changeStatusBtn(response.body().getResponse().getOrderDetails().getCurrentStatusUpdate(),
                                    response.body().getResponse().getOrderDetails().getNextStatusUpdate());
                            OrderDetailsRequestMethod();
                        } else {
                            onStatusChangeError(response.body().getResponse().getMessage());
                        }
                    } else onStatusChangeError("");
                }


            }

            @Override
            public void onFailure(@NonNull Call<ChangeOrderStatus> call, @NonNull Throwable t) {
                // Network failures also show the generic error text.
                if (!isFinishing()) {
                    Log.e("onResponse", "onFailure: " + t.getMessage());
                    onStatusChangeError("");
                }
            }
        });
    }

    /**
     * Applies a status change reply to the button. A present next status updates previousStatusId
     * and nextStatusId, colors and labels the button, and fades it in. No next status hides the
     * button and shows the history button. currentStatusId changes only when the reply carries a
     * current status.
     */
    private void changeStatusBtn(CurrentStatusUpdate currentStatus, NextStatusUpdate nextStatusUpdate) {
        pbUpdateStatus.setVisibility(View.GONE);

        if (currentStatus != null) {
            currentStatusId = currentStatus.getStatusId();
        }

        if (nextStatusUpdate != null) {
            previousStatusId = nextStatusUpdate.getPreviousStatusId();
            // The button fades back in here because it was faded out when the request was sent.
            toggleVisibility(View.VISIBLE);
            btnOrderHistory.setVisibility(View.GONE);
            nextStatusId = nextStatusUpdate.getStatusId();
            btnUpdateStatus.setBackgroundColor(Color.parseColor(nextStatusUpdate.getColorCode()));
            String statusChangeBtnLabel;
            if (loginPrefManager.getStringValue("Lang_code").equals("1"))
                statusChangeBtnLabel = nextStatusUpdate.getStatusName();
            else
                statusChangeBtnLabel = nextStatusUpdate.getStatusArabic();

            btnUpdateStatus.setText(statusChangeBtnLabel);
        } else {
            btnUpdateStatus.setVisibility(View.GONE);
            btnOrderHistory.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the mock location alert while it exists, so the location callback shows at most one
     * and can dismiss it when real fixes return.
     */
    private AlertDialog mockLocAlert = null;
    /**
     * Builds a non-cancellable alert about mock location. Once the alert is shown, its OK button
     * gets its own listener, which replaces the default one, so a tap opens the system settings
     * and the alert stays open.
     */
    private void showMockLocationAlert() {
        mockLocAlert = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.app_name)
                .setMessage(R.string.mock_location_on)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
        mockLocAlert.setOnShowListener(dialog -> {
            Button okButton = mockLocAlert.getButton(AlertDialog.BUTTON_POSITIVE);
            okButton.setOnClickListener(view -> {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            });
        });
        mockLocAlert.show();
    }


    /**
     * Shows a pushed message in a plain dialog closed by its OK button; unlike the status dialogs,
     * this one can be cancelled.
     */
    private void displayMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
        builder.setMessage(message)
                .setPositiveButton(OrderDetailActivity.this.getString(R.string.ok_btn_txt), (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Set in onMapReady; onDestroy uses the pair to stop the location updates.
     */
    private FusedLocationProviderClient mFusedLocationClient = null;
    private LocationCallback mLocationCallback = null;

    /**
     * Stores the map, places the driver marker from the last known location and starts location
     * updates that move it and watch for mock locations. It also moves a view inside the map
     * fragment. When details already hold a position, it reloads them so markers and camera can be
     * placed now.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "onMapReady");
        this.googleMap = googleMap;
        this.googleMap.clear();

        // Asks for a fix about every second, accepts at most one every half second, and prefers
        // high accuracy.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The last known location gives the driver marker and driverLatLng a value before the
        // first update arrives; a null result leaves both unset.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    Log.e(TAG, "getLastLocation "+location);
                    if (location != null) {
                        BitmapDescriptor icon;
                        if (markerDriver == null) {
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.my_pointer);
                            markerDriver = this.googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .icon(icon));
                        } else {
                            markerDriver.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                        }

                        driverLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                });

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                Log.e(TAG, "onLocationResult "+locationResult);
                if (locationResult == null) {
                    return;
                }

                // A result can carry several fixes; only the newest, the last in the list, is
                // used.
                List<Location> locationList = locationResult.getLocations();
                Log.e(TAG, "locationList.size() "+locationList.size());
                if (locationList.size() > 0) {
                    //The last location
                    Location location = locationList.get(locationList.size() - 1);
                    Log.e(TAG, "location "+location);

                    if(location != null) {
                        Log.e(TAG, "isFromMockProvider "+location.isFromMockProvider());
                        // A mock fix shows the alert once while none is held. A real fix dismisses
                        // and releases it, so a later mock fix can show it again. A mock fix still
                        // moves the driver marker.
                        if(location.isFromMockProvider() && mockLocAlert == null)
                            showMockLocationAlert();
                        else if(!location.isFromMockProvider() && mockLocAlert != null && mockLocAlert.isShowing()) {
                            mockLocAlert.dismiss();
                            mockLocAlert = null;
                        }

                        //Placing a marker as per driver's latitude and longitude
                        BitmapDescriptor icon;
                        // Same create-or-move logic as the last-location listener, so whichever
                        // result comes first creates the marker.
                        if (markerDriver == null) {
                            icon = BitmapDescriptorFactory.fromResource(R.drawable.my_pointer);
                            markerDriver = OrderDetailActivity.this.googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .icon(icon));
                        } else {
                            markerDriver.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                        }
                        driverLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                }
            }
        };

        // Updates start only when both fine and coarse location are granted; otherwise only the
        // last known location is used. Nothing here asks for the permissions.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
        }

        try {
            // Looks up views inside the map fragment by numeric id. When the first view exists, it
            // changes the layout params of a sibling found by the second id so it sits at the
            // bottom with margins 0, 0, 25, 50 pixels. Any failure, such as a missing view or
            // another params type, is printed and ignored.
            if ((this.mapFragmentView != null && mapFragmentView.findViewById(Integer.parseInt("1")) != null)) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View)
                        mapFragmentView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
                // position on right bottom
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlp.setMargins(0, 0, 25, 50);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Details that arrived before the map are loaded again to place their markers and camera.
        if (userLatLng != null || outletLatLng != null)
            OrderDetailsRequestMethod();
    }

    /**
     * Tags the user and outlet markers, sets the info window adapter and click handler, and, once
     * per pending flag, moves the camera to one marker and opens its info window. It is called
     * only when both positions and the map are known, so both markers exist.
     */
    private void animateCameraForUser() {
        if (markerUser != null) {
            // The first MarkerInfo flag is false for the user marker and true for the outlet
            // marker below.
            MarkerInfo markerInfo = new MarkerInfo(false, "", false);
            markerUser.setTag(markerInfo);
        }
        if (markerOutlet != null) {
            MarkerInfo markerInfo = new MarkerInfo(true, "", false);
            markerOutlet.setTag(markerInfo);
        }

        // The adapter is set again on each call and replaces the one before.
        googleMap.setInfoWindowAdapter(new CustomInfoWindow(this));

        // Tapping an info window builds a directions address from the marker's own position, for
        // example daddr=12.5,77.25, and opens it as a Google Maps URL in a viewing activity. A
        // failure to start it is caught and logged.
        googleMap.setOnInfoWindowClickListener(marker -> {

            try {
                LatLng latLng = marker.getPosition();
                String addr = "daddr=" + latLng.latitude + "," + latLng.longitude;
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?f=d&" + addr)));
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
            }
        });
        if (cameraAnimationPending) {
            cameraAnimationPending = false;
            // Next status 24 or 19 focuses the outlet at zoom 16; any other next status focuses
            // the user. Example: with nextStatusId 28 the camera moves onto the user marker and
            // opens its window.
            if (nextStatusId == 24 || nextStatusId == 19) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(outletLatLng, 16));
                markerOutlet.showInfoWindow();
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 16));
                markerUser.showInfoWindow();
            }
        }
    }

    /**
     * Both start at -1, so they compare equal until a load or a status reply writes either one.
     * The update dialog goes ahead only while they are equal.
     */
    private int currentStatusId = -1, previousStatusId = -1;
    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;
    IntentFilter broadcastFilter;

    /* Ask the driver to confirm the next status update */
    private void showOrderStatusChangeConfirmationDialog() {
        // Gates a status change. The current and previous status ids must match, and a distance
        // check may block the change. After that, next status 24 opens the invoice dialog and any
        // other next status asks for a plain confirmation.
        Log.d("statusIds", "currentStatusId: " + currentStatusId + " previousStatusId: " + previousStatusId);

        if (currentStatusId == previousStatusId) {
            // Block the status change if the driver is too far from the restaurant or the customer
            if (nextStatusId == 19 || nextStatusId == 24) {
                // This reads driverLatLng and outletLatLng. Before the first driver fix the
                // distance is unknown and counts as too far. The block only triggers when
                // driver_location_checking_flag is set and the distance is more than 200.0.
                double locDistance = driverLatLng == null ? Double.MAX_VALUE : Haversine.distance(driverLatLng.latitude, driverLatLng.longitude, outletLatLng.latitude, outletLatLng.longitude);
                Log.d("locDistance", "restaurant: " + locDistance);
                if (loginPrefManager.getBooleanValue("driver_location_checking_flag") && locDistance > 200.0) {
                    AlertDialog.Builder configOrderDialog = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage(R.string.location_mismatch_restaurant)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    configOrderDialog.show();
                    return;
                }
            } else if (nextStatusId == 28 || nextStatusId == 12) {
                // The same check against the customer position, for next status 28 or 12. Example:
                // with the flag set, a distance of 350.0 shows location_mismatch_customer and
                // sends nothing, while 150.0 goes on to the confirmation.
                double locDistance = driverLatLng == null ? Double.MAX_VALUE : Haversine.distance(driverLatLng.latitude, driverLatLng.longitude, userLatLng.latitude, userLatLng.longitude);
                Log.d("locDistance", "customer: " + locDistance);
                if (loginPrefManager.getBooleanValue("driver_location_checking_flag") && locDistance > 200.0) {
                    AlertDialog.Builder configOrderDialog = new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage(R.string.location_mismatch_customer)
                            .setPositiveButton(android.R.string.ok, null)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    configOrderDialog.show();
                    return;
                }
            }
                // Next status 24 goes through DialogCustomReady. Its upload passes the invoice
                // file, payable amount and tip with the request, and cancelling sends nothing.
                if (nextStatusId == 24) {
                    dialogCustomReady = new DialogCustomReady(OrderDetailActivity.this, new DialogCustomReady.InvoiceAttached() {
                        @Override
                        public void onCancelled() {
                            //Do nothing
                        }
                        @Override
                        public void onUpload(File invoiceFile,  String payableByCustomer, String tip) {
                            // nextStatusId is read when the driver uploads, not when the dialog
                            // opened.
                            setOrderDispatched(nextStatusId, invoiceFile , payableByCustomer , tip);
                            toggleVisibility(View.GONE);
                            pbUpdateStatus.setVisibility(View.VISIBLE);
                        }
                    });
                    dialogCustomReady.show();
                } else {
                    // The confirmation text follows the next status: 19, 28, 12 and 10 each have
                    // their own string, and any other id shows an empty message.
                    String msg="";
                    if (nextStatusId == 19)
                        msg = getString(R.string.confirm_out_for_delivery);
                    else if (nextStatusId == 28)
                        msg = getString(R.string.confirm_arrived);
                    else if (nextStatusId == 12)
                        msg = getString(R.string.confirm_delivered);
                    else if (nextStatusId == 10)
                        msg = getString(R.string.confirm_approved);
                    // The dialog cannot be cancelled; the negative button closes it without
                    // sending anything.
                    new AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok_btn_txt), (dialog, id) -> {
                                // No invoice file, so the plain request is used. The button fades
                                // out and the progress bar shows until the reply.
                                setOrderDispatched(nextStatusId, null, "", "");
                                toggleVisibility(View.GONE);
                                pbUpdateStatus.setVisibility(View.VISIBLE);
                            })
                            .setNegativeButton(getString(R.string.cancel_btn_txt), null).show();
                }

        } else {
            // When the ids differ, the change has to wait: order_not_ready_yet shows and nothing
            // is sent.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.order_not_ready_yet)
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert);
            dialog.show();
        }

    }

    /**
     * Fades the update button in or out over 500 ms. beginDelayedTransition must run before the
     * visibility change so the change is captured and animated inside rlUpdateStatus.
     */
    private void toggleVisibility(int visibility) {
        Transition transition = new Fade();
        transition.setDuration(500);

        TransitionManager.beginDelayedTransition(rlUpdateStatus, transition);
        btnUpdateStatus.setVisibility(visibility);
    }

    /**
     * Created for each next status 24 confirmation and kept so onActivityResult can give it the
     * captured image.
     */
    private DialogCustomReady dialogCustomReady;

    /**
     * Opens the camera with type 3, the value onImagesPicked checks. onRequestPermissionsResult
     * calls it after request code 2 is fully granted.
     */
    private void captureCamImage() {
        EasyImage.openCamera(OrderDetailActivity.this, 3);
    }


    /* Download the content of the given URL as a string */
    private String downloadUrl(String strUrl) throws IOException {
        // Opens a connection, reads the body line by line and joins the lines with no separators,
        // so multi-line JSON comes back as one line. An exception inside the try is caught and
        // leaves data at its empty start value. The stream and the connection are closed in
        // finally.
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

    /* Parses directions JSON and draws the route on the map */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            // Parses the downloaded text as a JSON object and lets DirectionsJSONParser turn it
            // into routes, each a list of points with lat and lng strings. Parse errors are
            // printed and give null.
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Builds one point list and one set of polyline options per route, each with width 5
            // and red, reading each point's lat and lng keys as doubles. Only the options of the
            // final route survive the loop; with no routes, lineOptions stays null and nothing is
            // drawn.
            ArrayList<LatLng> points = null;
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

            // Drawing the polyline of the last parsed route
            if (lineOptions != null) {
                googleMap.addPolyline(lineOptions);
            }
        }
    }

    /**
     * Downloads the given URL on a background thread and passes the text to a new ParserTask,
     * which draws the route. As AsyncTask requires, execute must be called on the main thread, and
     * onPostExecute runs there too.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            // A download failure is logged, and the empty text is still passed on to the parser.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A new ParserTask is needed each time, since an AsyncTask instance can run only once.
            ParserTask parserTask = new ParserTask();

            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }

    /**
     * Dials the customer's number through ACTION_DIAL once a load has stored it; otherwise it
     * shows a toast.
     */
    private void MakeCallClickAction() {
        make_call.setOnClickListener(view -> {
            if(!user_phone_no.isEmpty())
            {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + user_phone_no));
                startActivity(callIntent);
            }
            else
            {
                Toast.makeText(getApplicationContext(),"Phone number not found",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 2 opens the camera only when every result is granted. An empty result array or
     * any denial shows permission_required, and so does every other request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2: {
                boolean permissionsGranted = true;
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionsGranted = false;
                            Log.d("permissionsDenied", permissions[i]);
                        }
                    }
                } else permissionsGranted = false;
                if (permissionsGranted)
                    captureCamImage();
                else Toast.makeText(this, getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
            }
            break;
            default:
                Toast.makeText(this, getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Reloads the details on every resume. This gives the first load after onCreate and refreshes
     * the screen when the driver comes back from the chat, the dialer or the summary.
     */
    @Override
    public void onResume() {
        super.onResume();
        OrderDetailsRequestMethod();
    }

}
