/*
 * Polls the server for orders broadcast to this driver and alerts the driver once for each new
 * order. getBroadcastedOrders sends the stored language code and login token. A non-empty id list
 * is walked by checkOrderIds, one id every two seconds, and the walk stops early if the stored
 * driver id becomes empty. checkResponse looks each id up in the local notification store and,
 * only when no record exists, saves one so later polls skip that order; then, unless the
 * acceptance screen is already showing, broadcastMessage posts a system notification and opens
 * that screen. The preference manager carries the chosen order and broadcast ids to the opened
 * screen.
 */
package com.app.foodboydriver.DriverUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.app.foodboydriver.Database.NotificationRepository;
import com.app.foodboydriver.DriverActivities.OrderAcceptanceActivity;
import com.app.foodboydriver.DriverActivities.SplashScreenActivity;
import com.app.foodboydriver.DriverModel.NotificationModel;
import com.app.foodboydriver.DriverResponseModel.BroadcastedOrdersResponse;
import com.app.foodboydriver.DriverResponseModel.OrderId;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  CheckBroadcastedOrders {

    private static final String TAG = "broadcastedOrders";

    /**
     * Used for the repository, string resources, the notification service and starting activities,
     * so it must stay valid while async callbacks are still pending.
     */
    private Context context;
    private LoginPrefManager loginPrefManager;

    public CheckBroadcastedOrders(Context context, LoginPrefManager loginPrefManager) {
        this.context = context;
        this.loginPrefManager = loginPrefManager;
    }

    public void getBroadcastedOrders() {

        APIService client = Webdata.getRetrofit().create(APIService.class);
        String langCode= loginPrefManager.getStringValue("Lang_code");
        String userToken= loginPrefManager.getUserLoginToken();

        Call<BroadcastedOrdersResponse> call = client.broadcastedOrders(langCode,userToken);
        // enqueue returns at once and delivers onResponse or onFailure later, so results surface
        // only as notifications and preference writes, never as a return value.
        call.enqueue(new Callback<BroadcastedOrdersResponse>() {
            @Override
            public void onFailure(@NonNull Call<BroadcastedOrdersResponse> call, @NonNull Throwable t) {
                // A failed request is only logged and nothing is retried here, so the next check
                // waits for the next call to getBroadcastedOrders.
                Log.e(TAG, "onFailure "+t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<BroadcastedOrdersResponse> call, @NonNull Response<BroadcastedOrdersResponse> response) {
                Log.e(TAG, "response: "+ response.raw().toString());
                BroadcastedOrdersResponse data = response.body();
                // Retrofit gives a null body for unsuccessful HTTP replies, so error responses
                // fall through without any alert.
                if (data != null) {
                    List<OrderId> orderIds=data.response.getOrderIds();
                    Log.e(TAG, "size "+orderIds.size());
                    // An empty list starts no handler chain.
                    if(orderIds.size()>0) {
                        checkOrderIds(data.response.getOrderIds());
                    }
                }
            }
        });
    }

    /**
     * Index of the next order id for the handler chain; it is reset to 0 each time a chain starts.
     */
    private int count=0;
    // Checks one order id after another, two seconds apart, while the driver is logged in
    private void checkOrderIds(List<OrderId> orderIds) {
        count = 0;
        // A Handler created without a looper binds to the looper of the calling thread, so every
        // run and each delayed repeat happens on that thread.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This check runs again before every id, so once the stored driver id is empty the
                // chain stops and the remaining ids are never checked.
                if(!TextUtils.isEmpty(loginPrefManager.getUserLoginDriverId())) {
                    checkResponse(orderIds.get(count));
                    Log.d(TAG, "Run test count: " + count);

                    count++;
                    // Example with three ids: index 0 is checked at once, index 1 after 2 s and
                    // index 2 after 4 s; count then equals 3, so nothing more is posted.
                    if (count < orderIds.size()) {
                        handler.postDelayed(this, 2000);
                    }
                }
            }
        });
    }



    private void checkResponse(OrderId orderId) {
        NotificationRepository db=new NotificationRepository(context);
        // The lookup answers through a callback, so the insert and the alert happen after this
        // method has returned.
        db.getNotificationModels(orderId.getOrderId(), new NotificationRepository.CallBackInterface() {
            @Override
            public void notificationResponse(@Nullable Object object) {
                // Unchecked cast: the callback's object is taken to be the list of records already
                // stored for this order id.
                List<NotificationModel> notificationModels=(List<NotificationModel>)object;
                Log.d("notificationModels","from checkResponse size: "+notificationModels.size());
                // No stored record means this order has not been alerted yet; an existing record
                // suppresses any further alert for the same id.
                if(notificationModels.size()==0){
                    NotificationModel model = new NotificationModel(
                            orderId.getOrderId(),
                            orderId.getBroadcastId(),
                            context.getString(R.string.notification_title),
                            context.getString(R.string.notification_msg),
                            "1"
                    );
                    // The record is stored before alerting, so a later poll finds it and stays
                    // silent even when the alert below is skipped because the acceptance screen is
                    // open.
                    db.insertNotificationModel(model);
                    Log.e(TAG, "orderAcceptanceActive "+ OrderAcceptanceActivity.orderAcceptanceActive);
                    if (!OrderAcceptanceActivity.orderAcceptanceActive) {
                        broadcastMessage(orderId);
                    }
                }
            }
        });
    }


    /**
     * Broadcast notification
     */
    private void broadcastMessage(OrderId orderId) {
        // Both alerts carry the same order id, broadcast id, title and message; tapping the
        // notification opens the splash screen, while the direct launch opens the acceptance
        // screen.
        orderAcceptanceBroadcasterNotification(orderId);
        Intent intent = new Intent(context, OrderAcceptanceActivity.class);
        intent.putExtra("order_id",orderId.getOrderId());
        intent.putExtra("broadcast_id", orderId.getBroadcastId());
        intent.putExtra("title", context.getString(R.string.notification_title));
        intent.putExtra("message", context.getString(R.string.notification_msg));
        // These writes record when and which order was offered; pickupLocationId is cleared so no
        // value from an earlier order remains.
        loginPrefManager.setBroadcastedMessageTime(System.currentTimeMillis());
        loginPrefManager.setStringValue("Order_ID",orderId.getOrderId());
        loginPrefManager.setStringValue("broadcast_id", orderId.getBroadcastId());
        loginPrefManager.setStringValue("pickupLocationId", "");
        // Needed to start an activity from a context that may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Shows the new order notification
    private void orderAcceptanceBroadcasterNotification(OrderId orderId) {
        Intent newIntent = new Intent(context, SplashScreenActivity.class);
        newIntent.putExtra("order_id", orderId.getOrderId());
        newIntent.putExtra("broadcast_id", orderId.getBroadcastId());
        newIntent.putExtra("title", context.getString(R.string.notification_title));
        newIntent.putExtra("message", context.getString(R.string.notification_msg));
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The order id, parsed as an int, is the request code, so each order gets its own
        // PendingIntent with its own extras; a non-numeric id throws NumberFormatException.
        // FLAG_ONE_SHOT lets the PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(orderId.getOrderId()), newIntent, PendingIntent.FLAG_ONE_SHOT);

        String channelId = "food_boy_driver_new_order";
        Uri notificationSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification);
        // The vibration pattern alternates wait and vibrate times: a 1 s wait, then four 1 s
        // vibrations separated by 1 s pauses. The sound, priority and vibration set here apply
        // below Android 8; from Android 8 on, the channel's settings govern.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_icon_small)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_icon_large))
                .setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_msg))
                .setVibrate(new long[]{1000, 1000, 1000,1000, 1000, 1000,1000, 1000, 1000})
                .setSound(notificationSound, AudioManager.STREAM_RING)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)  context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed, so this runs on every alert; an
        // existing channel keeps the sound it was first given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "New Order", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(notificationSound, audioAttributes);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = notificationBuilder.build();
        if (notificationManager != null) {
            // Using the order id as the notification id replaces any earlier notification for the
            // same order instead of adding a second one.
            notificationManager.notify(Integer.parseInt(orderId.getOrderId()), notification);
        }
    }
}
