/*
 * Shows the signed-in driver's notifications, loaded from the server, in a list with an
 * empty-state text. When opened with intent extras, it instead records the order and forwards the
 * driver to order acceptance or the orders list. onCreate first sends drivers with no stored id to
 * the splash screen, then builds the toolbar and list and starts the Retrofit request. The
 * response installs an adapter that reports item counts back through UpdateNotifList. A local
 * "notifi_broadcast" is sent on back and also received here to finish the activity; the receiver
 * registered in onCreate is removed in onDestroy.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverAdapter.NotifiListRecyAdapter;
import com.app.foodboydriver.DriverResponseModel.NotifReq;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.ListItemDecorations.NotificationListItemOffsetDecor;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's callback interface so the adapter can report its item count back to
 * this screen.
 */
public class NotificationListActivity extends LocalizationActivity implements NotifiListRecyAdapter.NotifDeleteInterface {

    private Toolbar notifi_list_view_toolbar;
    private RecyclerView notifi_list_recyc_view;
    private NotifiListRecyAdapter notifiListRecyAdapter;
    private TextView notifi_list_empty_txt_view;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Shows the progress dialog, then asks the server for notifications using the stored language
     * code, driver id and login token; every path through the callbacks dismisses the dialog.
     */
    private void NotificationListRequestMethod() {
        try {
            if (progressBarDialog != null) {
                progressBarDialog.show();
            }
            APIService apiService = Webdata.getRetrofit().create(APIService.class);
            Call<NotifReq> notifReqCall = apiService.getNotifications(""+loginPrefManager.getStringValue("Lang_code"),""+loginPrefManager.getUserLoginDriverId(),""+loginPrefManager.getUserLoginToken());
            notifReqCall.enqueue(new Callback<NotifReq>() {
                @Override
                public void onResponse(Call<NotifReq> call, Response<NotifReq> response) {
                    try {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        Log.e("onResponse", "" + response.raw().toString());
                        // On code 200, a new adapter wraps the returned data and gets this
                        // activity as its callback; the empty text is hidden unless the list has
                        // zero items.
                        if (response.body().getResponse().getHttpCode() == 200) {
                            notifiListRecyAdapter = new NotifiListRecyAdapter(NotificationListActivity.this, (ArrayList) response.body().getResponse().getData());
                            notifiListRecyAdapter.NotifiInterfaceCallMethod(NotificationListActivity.this);
                            notifi_list_recyc_view.setAdapter(notifiListRecyAdapter);
                            UpdateNotifList(response.body().getResponse().getData().size());
                        } else if (response.body().getResponse().getHttpCode() == 400) {
                            UpdateNotifList(0);
                            Toast.makeText(NotificationListActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        Log.e("Exception", "-" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<NotifReq> call, Throwable t) {
                    try {
                        if (progressBarDialog != null && progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        Log.e("onFailure", "-" + t.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
            }
            Log.e("Exception", "-" + e.getMessage());
        }
    }

    @Override
    public void UpdateNotifList(int list_size) {
        if (list_size == 0) {
            notifi_list_empty_txt_view.setVisibility(View.VISIBLE);
        } else {
            notifi_list_empty_txt_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("notifi_broadcast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        Intent ordersListIntent = new Intent(NotificationListActivity.this, OrdersListsActivity.class);
        ordersListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ordersListIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        // An empty driver id means nobody is signed in, so the driver is sent to the splash screen
        // in a cleared task, and the rest of setup is skipped.
        if (loginPrefManager.getUserLoginDriverId().equals("")) {
            Intent intent = new Intent(NotificationListActivity.this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // Extras mean the screen was opened with order data. The current time is stored as the
        // start of the acceptance window that checkBroadcastedMessage tests.
        if (getIntent().getExtras() != null) {
            loginPrefManager.setBroadcastedMessageTime(System.currentTimeMillis());
            loginPrefManager.setStringValue("Order_ID", getIntent().getStringExtra("order_id"));
            // Only extras carrying a pickup location lead to the acceptance check; other extras go
            // straight to the orders list.
            if (getIntent().hasExtra("pickup_location_id")) {
                loginPrefManager.setStringValue("pickupLocationId", getIntent().getStringExtra("pickup_location_id"));
                checkBroadcastedMessage();
            } else {
                Intent intent = new Intent(NotificationListActivity.this, OrdersListsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
        notifi_list_view_toolbar = findViewById(R.id.notifi_list_view_toolbar);
        // this will set title name to toolbar
        notifi_list_view_toolbar.setTitle("" + getString(R.string.notif_page_tit_txt));
        // this will set color to toolbar txt
        notifi_list_view_toolbar.setTitleTextColor(Color.WHITE);
        // use the toolbar as the support action bar
        setSupportActionBar(notifi_list_view_toolbar);
        //this will set back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // English gets its own back-arrow drawable; every other language uses the alternate one.
        if (LanguageSetting.getLanguage().equals("en")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.nav_arrow_back_ic_en);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.nav_arrow_back_ic_ar);
        }
        //back button click events

        notifi_list_view_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow takes the same path as the system back button, including the
                // broadcast.
                onBackPressed();
            }
        });

        notifi_list_recyc_view = findViewById(R.id.notifi_list_recyc_view);
        // Row size does not depend on content, so the list can skip re-measuring itself when the
        // adapter changes.
        notifi_list_recyc_view.setHasFixedSize(true);
        notifi_list_recyc_view.setLayoutManager(new LinearLayoutManager(NotificationListActivity.this));
        // Adds spacing between rows sized by the notifications row dimension.
        NotificationListItemOffsetDecor offsetDecor = new NotificationListItemOffsetDecor(NotificationListActivity.this, R.dimen.notifications_list_item_row_line_hight);
        notifi_list_recyc_view.addItemDecoration(offsetDecor);

        notifi_list_empty_txt_view = findViewById(R.id.notifi_list_empty_txt_view);

        NotificationListRequestMethod();
        // Finishes this screen whenever another screen, or this one on back, sends
        // "notifi_broadcast".
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        //registering our receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("notifi_broadcast"));
    }

    /**
     * Opens order acceptance if less than three minutes have passed since the stored broadcast
     * time; otherwise it opens the orders list. For example, stored 10:00:00 gives a deadline of
     * 10:03:00, so now 10:01 leads to acceptance and now 10:04 to the orders list. Called right
     * after onCreate stores the time, so the acceptance branch is taken.
     */
    private void checkBroadcastedMessage() {
        Calendar calendarSet = Calendar.getInstance();
        calendarSet.setTimeInMillis(loginPrefManager.getBroadcastedMessageTime());
        calendarSet.add(Calendar.MINUTE, 3);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Intent intent;
        if (calendarSet.getTime().after(calendar.getTime())) {
            intent = new Intent(NotificationListActivity.this, OrderAcceptanceActivity.class);
            // The broadcast id is read from preferences set elsewhere; only the order id comes
            // from this screen's extras.
            intent.putExtra("order_id", loginPrefManager.getStringValue("Order_ID"));
            intent.putExtra("broadcast_id", loginPrefManager.getStringValue("broadcast_id"));
        } else {
            intent = new Intent(NotificationListActivity.this, OrdersListsActivity.class);

        }
        // Either target replaces the whole task, and this screen finishes so it stays out of the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the local broadcast from reaching this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
