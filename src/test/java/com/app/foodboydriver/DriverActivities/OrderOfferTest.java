/*
 * Tests broadcast order offers against the test's BackendServer. After sign-in the orders list
 * fetches offered orders, posts a notification per order with the order id as its notification id,
 * stores offers in a NotificationRepository and opens the offer screen. Accepting, rejecting and
 * offers taken by another driver are then checked on screen, in the repository and on the server.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.Database.NotificationRepository;
import com.app.foodboydriver.DriverModel.NotificationModel;
import com.app.foodboydriver.DriverUtils.CheckBroadcastedOrders;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class OrderOfferTest extends AppTest {

    private OrdersListsActivity signedInList() {
        return Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
    }

    /**
     * Builds the offer screen and waits until it shows its order id or an appcompat AlertDialog,
     * either outcome the tests expect.
     */
    private OrderAcceptanceActivity offer(Intent intent) {
        OrderAcceptanceActivity offer = Robolectric.buildActivity(OrderAcceptanceActivity.class, intent).setup().get();
        waitUntil(() -> ((TextView) offer.findViewById(R.id.tv_order_id)).getText().length() > 0 || ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return offer;
    }

    @Test
    public void broadcastOfferIsAcceptedAndJoinsTheList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OrdersListsActivity list = signedInList();
        // The first screen started after sign-in is the offer for broadcast B5003, with one
        // notification posted so far.
        Intent offerIntent = nextStarted(list);
        assertEquals(OrderAcceptanceActivity.class.getName(), offerIntent.getComponent().getClassName());
        assertEquals("B5003", offerIntent.getStringExtra("broadcast_id"));
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        OrderAcceptanceActivity offer = offer(offerIntent);
        assertEquals("FB-5003", ((TextView) offer.findViewById(R.id.tv_order_id)).getText().toString());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.69);
        here.setLongitude(46.68);
        // The location is simulated only once the map exists, so the fix reaches a screen that has
        // its map.
        waitUntil(() -> offer.map != null);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // the driver's marker and the outlet's and customer's distance badges
        waitUntil(() -> offer.map.getMarkers().size() == 3);
        // the camera frames the driver, the outlet and the customer
        assertEquals(24.72, offer.map.getCameraPosition().target.latitude, 0.001);
        assertEquals(46.665, offer.map.getCameraPosition().target.longitude, 0.001);

        // Accepting returns to the orders list, whose rebuilt screen shows the accepted order as
        // the third and last row.
        offer.findViewById(R.id.ll_accept).performClick();
        Intent back = nextStarted(offer);
        assertEquals(OrdersListsActivity.class.getName(), back.getComponent().getClassName());
        OrdersListsActivity after = Robolectric.buildActivity(OrdersListsActivity.class, back).setup().get();
        waitUntil(() -> after.orderRecyclerView.getChildCount() == 3);
        assertEquals("FB-5003", ((TextView) after.orderRecyclerView.getChildAt(2).findViewById(R.id.tv_order_key)).getText().toString());
    }

    @Test
    public void orderTakenByAnotherDriverShowsTheDialogs() throws Exception {
        // Signing in also starts the offer flow; this test builds its own offer intent instead.
        signedInList();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAcceptanceActivity.class)
                .putExtra("order_id", "5003").putExtra("broadcast_id", "B5003");
        OrderAcceptanceActivity offer = offer(intent);

        APIService api = Webdata.getRetrofit().create(APIService.class);
        // A second seeded driver accepts 5003 first, so the first driver's accept below is
        // refused.
        String token = api.driverLogin("1", "second@drivers.test", "driver456", "").execute().body().getResponse().getToken();
        api.acceptOrder("1", "5003", token, "B5003", "1").execute();

        offer.findViewById(R.id.ll_accept).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("This order has already been taken by another driver",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Clears the recorded dialogs so the dialog read below is the one raised by reopening the
        // offer, which now finds the order assigned when it loads.
        ShadowDialog.reset();
        offer(intent);
        assertEquals("This order has already been assigned to another driver",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void eachOffersNotificationOpensItsOwnOrder() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        signedInList();
        // Two offers are on the server, 5003 and 5004, and each gets its own notification.
        waitUntil(() -> shadowOf(manager).size() == 2);
        for (int orderId : new int[]{5003, 5004}) {
            // Each notification is looked up by its order id, and its content intent must carry
            // that same id.
            Notification notification = shadowOf(manager).getNotification(orderId);
            assertEquals(String.valueOf(orderId), shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("order_id"));
        }
    }

    @Test
    public void oneCheckerLooksAgainAtEveryOffer() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        signIn("driver@drivers.test", "driver123");
        // The same checker instance runs twice; with notifications cancelled and the local store
        // cleared between runs, it must post both again, so nothing it kept from the first run
        // suppresses them.
        CheckBroadcastedOrders checker = new CheckBroadcastedOrders(app, new LoginPrefManager(app));
        checker.getBroadcastedOrders();
        waitUntil(() -> shadowOf(manager).size() == 2);
        manager.cancelAll();
        new NotificationRepository(app).clearNotificationDb();
        checker.getBroadcastedOrders();
        waitUntil(() -> shadowOf(manager).size() == 2);
    }

    private static List<NotificationModel> openOffers(NotificationRepository repository) {
        // A one-element array lets the callback hand its result out; open[0] is read right after
        // the call, so the callback must have run by then.
        List<NotificationModel>[] open = new List[1];
        repository.getOpenNotificationModels(result -> open[0] = (List<NotificationModel>) result);
        return open[0];
    }

    @Test
    public void rejectWithdrawsTheOfferAndTheNextOpenOneSkipsAssignedOnes() throws Exception {
        OrdersListsActivity list = signedInList();
        NotificationRepository repository = new NotificationRepository(list);
        Intent offerIntent = nextStarted(list);
        // an offer stored meanwhile whose order is assigned by now
        repository.insertNotificationModel(new NotificationModel("5001", "B5001", "New order", "Waiting", "1"));
        OrderAcceptanceActivity offer = offer(offerIntent);
        // while an offer is open, the poller only stores the next one
        waitUntil(() -> openOffers(repository).size() == 3);

        // Rejecting first returns to the orders list, then opens the next open offer: 5004,
        // passing over the stored 5001 whose order is assigned.
        offer.findViewById(R.id.ll_reject).performClick();
        assertEquals(OrdersListsActivity.class.getName(), nextStarted(offer).getComponent().getClassName());
        Intent nextOffer = nextStarted(offer);
        assertEquals("5004", nextOffer.getStringExtra("order_id"));
        // 5004 now leads the open offers in the repository.
        assertEquals("5004", openOffers(repository).get(0).getId());

        String token = new LoginPrefManager(list).getUserLoginToken();
        // The server now offers the driver a single order, the rejected one having been withdrawn.
        List<?> offered = Webdata.getRetrofit().create(APIService.class).broadcastedOrders("1", token).execute().body().response.getOrderIds();
        assertEquals(1, offered.size());

        // the notification of each next offer opens that offer
        repository.insertNotificationModel(new NotificationModel("5003", "B5003", "New order", "Waiting", "1"));
        // Rejecting 5004 with 5003 stored again opens 5003; nextStarted with the class passes over
        // the orders list started in between.
        OrderAcceptanceActivity next = offer(nextOffer);
        next.findViewById(R.id.ll_reject).performClick();
        assertEquals("5003", nextStarted(next, OrderAcceptanceActivity.class).getStringExtra("order_id"));
        NotificationManager manager = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("5003", shadowOf(shadowOf(manager).getNotification(5003).contentIntent).getSavedIntent().getStringExtra("order_id"));
    }
}
