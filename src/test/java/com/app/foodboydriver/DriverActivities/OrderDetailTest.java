/*
 * Walks the order detail screen through its status changes against the test's BackendServer.
 * openOrder signs in, grants permissions, builds the screen, waits for its data and map, then
 * feeds it a simulated GPS fix; tests then tap the status button and answer the camera, confirm
 * dialogs and broadcasts it raises. Outcomes are checked on screen and through direct Retrofit
 * calls made with the stored login token. The location flag is set only in the distance test, as
 * AppTest clears the remote-config defaults before each test.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.ForceUpdateChecker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Collections;

public class OrderDetailTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in, places the driver at the given point and opens the order's detail. */
    private OrderDetailActivity openOrder(String orderId, double latitude, double longitude) {
        signIn("driver@drivers.test", "driver123");
        // Location permissions let the screen take the simulated fix; camera and storage
        // permissions are needed for the invoice photo flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("order_id", orderId)).setup().get();
        // A non-empty status label marks the loaded order; waiting for the map too means the fix
        // set below reaches a fully set-up screen.
        waitUntil(() -> detail.btnUpdateStatus.getText().length() > 0 && detail.googleMap != null);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Casts to android.app.AlertDialog, so the latest dialog must be such an alert or the cast
     * throws.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void acceptedOrderIsWalkedToDeliveredThroughTheInvoice() throws Exception {
        OrderDetailActivity detail = openOrder("5001", 24.695, 46.685);
        assertEquals("FB-5001", ((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("Ready", detail.btnUpdateStatus.getText().toString());

        click(detail.btnUpdateStatus);
        Dialog invoiceDialog = ShadowDialog.getLatestDialog();
        click(invoiceDialog.findViewById(R.id.rl_invoice));
        // startedForResult also removes the camera intent from the started list, so later
        // nextStarted calls do not return it.
        ShadowActivity.IntentForResult camera = startedForResult(detail);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes a few bytes to the output URI the camera intent names, since the result sent back
        // below carries no data and the photo has to exist at that URI.
        try (OutputStream photo = app.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write(new byte[]{1, 2, 3, 4});
        }
        shadowOf(detail).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
        ((EditText) invoiceDialog.findViewById(R.id.et_amount)).setText("42.5");
        // Uploading with amount 42.5 moves the label from "Ready" to "Out for delivery", and the
        // invoice image shows once the answer is handled.
        click(invoiceDialog.findViewById(R.id.btn_upload_photo));
        waitUntil(() -> detail.btnUpdateStatus.getText().toString().equals("Out for delivery"));
        waitUntil(() -> detail.ivInvoice.getVisibility() == View.VISIBLE);

        // Each further tap needs the confirm dialog; the label advances to "Arrived" and then to
        // "Delivered".
        for (String next : new String[]{"Arrived", "Delivered"}) {
            click(detail.btnUpdateStatus);
            confirm();
            waitUntil(() -> detail.btnUpdateStatus.getText().toString().equals(next));
        }
        // The tap after "Delivered" ends the flow: the status button is hidden and the
        // order-history button shown.
        click(detail.btnUpdateStatus);
        confirm();
        waitUntil(() -> detail.btnOrderHistory.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.btnUpdateStatus.getVisibility());

        String token = new LoginPrefManager(app).getUserLoginToken();
        // Checks the server side: page "1" of the driver's orders holds one order after this
        // delivery.
        assertEquals(1, Webdata.getRetrofit().create(APIService.class).getDriverOrders("1", token).execute().body().getResponse().getOrderList().size());
    }

    @Test
    public void refusedChangeAndPushMessageAreShown() throws Exception {
        OrderDetailActivity detail = openOrder("5002", 24.82, 46.64);
        String token = new LoginPrefManager(app).getUserLoginToken();
        // Changes order 5002's status on the server directly, so the status the screen loaded is
        // stale and its own change below is refused.
        Webdata.getRetrofit().create(APIService.class).updateOrderStatus("1", token, "5002", "28").execute();

        click(detail.btnUpdateStatus);
        confirm();
        // waitUntil is needed because the refusal arrives with the server's answer, not on the
        // tap.
        waitUntil(() -> latestMessage().equals("The order is already Arrived"));

        // The "broadCast" action is limited to the app's package; its message extra is shown in a
        // dialog at once, and the label later catches up with the server's "Arrived".
        detail.sendBroadcast(new Intent("broadCast").setPackage(app.getPackageName()).putExtra("message", "The customer changed the address"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The customer changed the address", latestMessage());
        waitUntil(() -> detail.btnUpdateStatus.getText().toString().equals("Arrived"));
    }

    @Test
    public void distanceGuardStopsAChangeFarFromTheRestaurant() throws Exception {
        // Turns on the driver location check for this test only; the splash screen is then set up
        // so it starts with that default in place.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap(ForceUpdateChecker.KEY_DRIVER_LOCATION_CHECKING_FLAG, true));
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // This point is farther from the restaurant than the one in
        // acceptedOrderIsWalkedToDeliveredThroughTheInvoice, so the guard refuses the change.
        OrderDetailActivity detail = openOrder("5001", 24.80, 46.61);

        click(detail.btnUpdateStatus);
        // The refusal message is read right after the tap, with no wait.
        assertEquals("You are too far from the restaurant", latestMessage());
        String token = new LoginPrefManager(app).getUserLoginToken();
        // The server still reports "Approved", so the guarded change never reached it.
        assertEquals("Approved", Webdata.getRetrofit().create(APIService.class).getOrderDetail("1", "5001", token)
                .execute().body().getResponse().getOrderDetaList().get(0).getCurrentStatusUpdate().getStatusName());
    }

    @Test
    public void statusChangeBeforeTheFirstFixAndChatBeforeTheDetails() {
        signIn("driver@drivers.test", "driver123");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent order = new Intent(app, OrderDetailActivity.class).putExtra("order_id", "5001");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        // No location has been simulated here; the wait covers only the loaded label, and the tap
        // must still open the invoice dialog.
        waitUntil(() -> detail.btnUpdateStatus.getText().length() > 0);
        click(detail.btnUpdateStatus);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rl_invoice));

        // Nothing is expected to answer on port 1, so the second screen never loads its order and
        // tapping chat shows the generic error toast.
        System.setProperty(Webdata.BASE_URL_SETTING, "http://localhost:1/");
        OrderDetailActivity unloaded = Robolectric.buildActivity(OrderDetailActivity.class, order).setup().get();
        click(unloaded.findViewById(R.id.fab_chat));
        assertEquals("Sorry, something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void summaryListsTheItemsAndChatCarriesTheDriver() {
        OrderDetailActivity detail = openOrder("5001", 24.695, 46.685);
        detail.findViewById(R.id.ll_order_details).performClick();
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, nextStarted(detail)).setup().get();
        RecyclerView items = summary.findViewById(R.id.ord_details_recycler_view);
        waitUntil(() -> items.getChildCount() == 2);
        assertEquals("Chicken shawarma", ((TextView) items.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        // Prices are shown with two decimals and the "SAR" suffix: 35.00 for the first item, 57.50
        // for the grand total.
        assertEquals("35.00 SAR", ((TextView) items.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("Garlic sauce", ((TextView) items.getChildAt(0).findViewById(R.id.tv_ingredients)).getText().toString());
        assertEquals("57.50 SAR", ((TextView) summary.findViewById(R.id.order_deta_grand_total_txt_view)).getText().toString());

        click(detail.findViewById(R.id.fab_chat));
        // The chat visitor name is the driver's profile name behind the "Captain Name " prefix.
        assertEquals("Captain Name Ahmed Saleh", com.zopim.android.sdk.api.ZopimChat.getVisitorInfo().getName());
    }
}
