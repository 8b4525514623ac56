/*
 * The driver's home screen. onCreate binds views with ButterKnife and draws the drawer header from
 * cached login data. It then asks the server for the profile and the order list, and starts a
 * ten-second poll for broadcast orders on the main looper. A local broadcast from the profile
 * screen redraws the header and fetches the profile again. onDestroy removes both the receiver and
 * the poll, so neither outlives the activity.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.foodboydriver.DriverAdapter.OrderListAdapter;
import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.DriverResponseModel.DriverOrders;
import com.app.foodboydriver.DriverResponseModel.DriverOrdersResponse;
import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverUtils.CheckBroadcastedOrders;
import com.app.foodboydriver.DriverUtils.PaymentListHelper;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.RvClickListener;
import com.app.foodboydriver.Utils.RvTouchListener;
import com.bumptech.glide.Glide;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's home: the current orders, with a drawer that holds the driver's profile header and
 * the ways to the other screens.
 */
public class OrdersListsActivity extends LocalizationActivity {

    private static final String TAG = "OrdersListsActivity";

    /**
     * This class never assigns these views itself; it relies on ButterKnife.bind in onCreate to
     * fill them before any is used.
     */
    DrawerLayout drawerLayout;
    CircleImageView drivProfProfImageView;
    TextView profileName;
    TextView profileDriverId;
    ImageView ivProfileStatus;
    TextView profileStatus;
    TextView tvWalletBalance;
    TextView tvDriverCommission;
    RecyclerView orderRecyclerView;
    ProgressBar pbOrderList;
    SwipeRefreshLayout orderListSwipeRefreshLayout;
    ImageView ivError;
    TextView tvError;
    LinearLayout llError;
    Toolbar ordertoolbar;
    ImageView ivRed;
    View divBadge;
    View llBadge;

    /**
     * Null until the first non-empty order list arrives. It is replaced by a new adapter on every
     * later successful load.
     */
    private OrderListAdapter orderListAdapter;
    /**
     * Tied to the main looper, so every poll tick runs on the UI thread.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Asks the server for broadcast orders every ten seconds while this screen lives.
     */
    private final Runnable pollBroadcastedOrders = new Runnable() {
        @Override
        public void run() {
            // A new CheckBroadcastedOrders is built on each tick.
            new CheckBroadcastedOrders(OrdersListsActivity.this, loginPrefManager).getBroadcastedOrders();
            // The runnable reschedules itself after each run, so the loop stops only when
            // onDestroy removes it.
            pollHandler.postDelayed(this, 10000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_lists);
        // Must come before setSupportActionBar, since ordertoolbar and the other views are null
        // until bound.
        ButterKnife.bind(this);
        setSupportActionBar(ordertoolbar);
        ordertoolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        // The permit card (badge) is offered only while the remote setting asks for it.
        int badgeVisibility = loginPrefManager.getBooleanValue("showPermitCardFlag") ? View.VISIBLE : View.GONE;
        // The badge entry and its divider are shown or hidden together.
        llBadge.setVisibility(badgeVisibility);
        divBadge.setVisibility(badgeVisibility);

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderRecyclerView.addOnItemTouchListener(new RvTouchListener(this, orderRecyclerView, new RvClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Guards against taps the touch listener could not map to an item. The order id is
                // passed as a String extra.
                if (position != RecyclerView.NO_POSITION) {
                    startActivity(new Intent(OrdersListsActivity.this, OrderDetailActivity.class)
                            .putExtra("order_id", String.valueOf(orderListAdapter.getItem(position).getOrderId())));
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // A swipe reloads only the orders. The refresh spinner is cleared in both callbacks of
        // getDriverOrders.
        orderListSwipeRefreshLayout.setOnRefreshListener(this::getDriverOrders);
        // These drawer items share the same switch-based handler, onViewClicked.
        findViewById(R.id.ll_notifications).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_contract_info).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_reports).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_report_pie).setOnClickListener(this::onViewClicked);
        // The profile screen tells when the driver's details changed.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileDetailsChanged, new IntentFilter("profileDetailsChanged"));

        // Draws the header from cached preferences at once. getDriverProfile redraws it when fresh
        // data comes back.
        setProfileHeader();
        getDriverProfile();
        // The full-screen spinner is used only for this first load. Later reloads rely on the
        // swipe indicator.
        pbOrderList.setVisibility(View.VISIBLE);
        getDriverOrders();
        // post runs the first poll as soon as the main looper is free, rather than after ten
        // seconds.
        pollHandler.post(pollBroadcastedOrders);
        // The payment gateways that the wallet's top-up offers.
        new PaymentListHelper(loginPrefManager).getPaymentListApi();
    }

    /**
     * Refreshes the header from the cache, then asks the server for the profile again.
     */
    private final BroadcastReceiver profileDetailsChanged = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setProfileHeader();
            getDriverProfile();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and removes the poll before super.onDestroy, so neither can
        // touch this activity after it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileDetailsChanged);
        pollHandler.removeCallbacks(pollBroadcastedOrders);
        super.onDestroy();
    }

    void onViewClicked(View view) {
        // The drawer is closed first for every item, including ones that start another screen.
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.ll_badge:
                // The card shows the driver's status and registration date and time.
                startActivity(new Intent(this, BadgeActivity.class)
                        .putExtra("status", getString(loginPrefManager.getDriverStatus() == 1 ? R.string.online : R.string.offline))
                        .putExtra("date", loginPrefManager.getFBRegistrationDate().replace(' ', ',')));
                break;
            case R.id.ll_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.id.ll_contract_info:
                startActivity(new Intent(this, ContractInfoActivity.class));
                break;
            case R.id.ll_my_wallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                break;
            case R.id.ll_reports:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.ll_report_pie:
                startActivity(new Intent(this, ReportPie.class));
                break;
            case R.id.ll_notifications:
                startActivity(new Intent(this, NotificationListActivity.class));
                break;
            case R.id.ll_support:
                openSupportChat();
                break;
            case R.id.ll_change_lang:
                // the recreated screen takes the language of the new Lang_code
                loginPrefManager.setStringValue("Lang_code", LanguageSetting.getLanguage().equals("en") ? "2" : "1");
                recreate();
                break;
            case R.id.ll_log_out:
                loginPrefManager.logout();
                Intent intent = new Intent(this, SignInActivity.class);
                // Clearing the task means Back cannot return to screens that belong to the
                // logged-out session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Fills the chat visitor with the driver's name, phone and a note holding the driver id before
     * opening the chat screen. Email is added only when one is stored, so an empty address is
     * never sent.
     */
    private void openSupportChat() {
        VisitorInfo visitorInfo = new VisitorInfo.Builder()
                .name(loginPrefManager.getUserLoginFirstName() + " " + loginPrefManager.getUserLoginLastName())
                .phoneNumber(loginPrefManager.getMobileNumber())
                .note(String.format(getString(R.string.driver_id), loginPrefManager.getUserLoginDriverId())).build();
        if (!TextUtils.isEmpty(loginPrefManager.getUserLoginEmail())) {
            visitorInfo.setEmail(loginPrefManager.getUserLoginEmail());
        }
        ZopimChat.setVisitorInfo(visitorInfo);
        startActivity(new Intent(this, ZopimChatActivity.class));
    }

    /**
     * Reads only from loginPrefManager, so it can be called again after the cache changes. The
     * placeholder image also covers a failed image load. Status 1 gives "online" with the accept
     * colour; any other value gives "offline" with the reject colour.
     */
    private void setProfileHeader() {
        Glide.with(this).load(loginPrefManager.getUserLoginImg())
                .placeholder(R.drawable.nav_menu_empty_user_prof)
                .error(R.drawable.nav_menu_empty_user_prof)
                .into(drivProfProfImageView);
        profileName.setText(loginPrefManager.getUserLoginFirstName() + " " + loginPrefManager.getUserLoginLastName());
        profileDriverId.setText(String.format(getString(R.string.driver_id), loginPrefManager.getUserLoginDriverId()));
        boolean online = loginPrefManager.getDriverStatus() == 1;
        profileStatus.setText(online ? R.string.online : R.string.offline);
        ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(this, online ? R.color.accept : R.color.reject)));
    }

    private void getDriverProfile() {
        Webdata.getRetrofit().create(APIService.class)
                .getDriverProfile(loginPrefManager.getStringValue("Lang_code"), loginPrefManager.getUserLoginToken())
                .enqueue(new Callback<DriverProfile>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverProfile> call, @NonNull Response<DriverProfile> response) {
                        // The cache is updated only when the body, httpCode 200 and data are all
                        // present. Any other reply leaves the header as it was.
                        if (response.body() != null && response.body().response.httpCode == 200 && response.body().response.data != null) {
                            DriverProfile.DriverProfileResponse.ProfileData data = response.body().response.data;
                            // The cache is written before setProfileHeader runs, because the
                            // header reads from it.
                            loginPrefManager.setProfileDetails(data);
                            // The wallet balance is set only here, so it stays at its layout
                            // default until a profile load succeeds.
                            tvWalletBalance.setText(loginPrefManager.getFormatCurrencyValue(data.getBalance()));
                            setProfileHeader();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DriverProfile> call, @NonNull Throwable t) {
                        // Failures are only logged, and the header keeps its cached values.
                        Log.e(TAG, "getDriverProfile: " + t.getMessage());
                    }
                });
    }

    private void getDriverOrders() {
        Webdata.getRetrofit().create(APIService.class)
                .getDriverOrders(loginPrefManager.getStringValue("Lang_code"), loginPrefManager.getUserLoginToken())
                .enqueue(new Callback<DriverOrders>() {
                    @Override
                    public void onResponse(@NonNull Call<DriverOrders> call, @NonNull Response<DriverOrders> response) {
                        // Both loading indicators are cleared on every reply, before the body is
                        // checked.
                        pbOrderList.setVisibility(View.GONE);
                        orderListSwipeRefreshLayout.setRefreshing(false);
                        if (response.body() == null) {
                            showError(getString(R.string.internal_error));
                            return;
                        }
                        DriverOrdersResponse orders = response.body().getResponse();
                        // The commission is shown whenever the server sends one, even if the order
                        // list is empty or httpCode is not 200.
                        if (orders.getDriverCommission() != null) {
                            tvDriverCommission.setText(loginPrefManager.getFormatCurrencyValue(String.valueOf(orders.getDriverCommission())));
                        }
                        // The list is shown only for httpCode 200 with at least one order. An
                        // empty list or any other code shows the error panel.
                        if (orders.getHttpCode() == 200 && orders.getOrderList() != null && !orders.getOrderList().isEmpty()) {
                            llError.setVisibility(View.GONE);
                            orderRecyclerView.setVisibility(View.VISIBLE);
                            orderListAdapter = new OrderListAdapter(OrdersListsActivity.this, orders.getOrderList());
                            orderRecyclerView.setAdapter(orderListAdapter);
                        } else {
                            // The server's message is used when present; otherwise the generic
                            // no-orders text.
                            showError(TextUtils.isEmpty(orders.getMessage()) ? getString(R.string.no_orders) : orders.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<DriverOrders> call, @NonNull Throwable t) {
                        pbOrderList.setVisibility(View.GONE);
                        orderListSwipeRefreshLayout.setRefreshing(false);
                        Log.e(TAG, "getDriverOrders: " + t.getMessage());
                        showError(getString(R.string.internal_error));
                    }
                });
    }

    /**
     * The error panel and the list are never visible together.
     */
    private void showError(String message) {
        orderRecyclerView.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }
}
