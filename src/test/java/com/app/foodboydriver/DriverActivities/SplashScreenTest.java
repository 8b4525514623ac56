/*
 * Tests how the splash screen routes, based on Remote Config values and on whether a driver is
 * signed in. The values are set as Remote Config defaults before the splash is built, so the
 * splash reads them while it starts up. A maintenance flag or a forced update shows a dialog and
 * moves on no further. A signed-in driver goes to the orders list, and the intent from a tapped
 * offer notification opens that offer.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.Utils.ForceUpdateChecker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

public class SplashScreenTest extends AppTest {

    private SplashScreenActivity startWith(Map<String, Object> remoteValues) {
        // The map is set as the defaults before the activity is created, because the splash checks
        // the values during setup.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remoteValues);
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    @Test
    public void maintenanceAndForcedUpdateDoNotGoOn() {
        Map<String, Object> values = new HashMap<>();
        values.put(ForceUpdateChecker.KEY_UNDER_MAINTENANCE, true);
        SplashScreenActivity splash = startWith(values);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The service is under maintenance. Please try again later.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Null means the splash started no activity while under maintenance.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The same map is reused, so the maintenance key is cleared before the update keys go in.
        values.clear();
        values.put(ForceUpdateChecker.KEY_CURRENT_VERSION_CODE, "36");
        values.put(ForceUpdateChecker.KEY_IS_FORCE_UPDATE_REQUIRED, true);
        values.put(ForceUpdateChecker.KEY_UPDATE_URL, "https://example.com/driver.apk");
        splash = startWith(values);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is hidden, so a required update cannot be skipped.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click, which starts a view intent carrying the update URL as its data.
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://example.com/driver.apk", update.getDataString());
        // After the update intent nothing else was started, so the splash did not continue to
        // sign-in.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signedInDriverGoesToTheOrdersList() {
        signIn("driver@drivers.test", "driver123");
        // With an empty map there are no maintenance or update flags, so only the sign-in decides
        // the route.
        SplashScreenActivity splash = startWith(new HashMap<>());
        assertEquals(OrdersListsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedOfferNotificationOpensTheOffer() {
        // Opening the orders list as the signed-in driver leads to a single offer notification,
        // which the wait below checks for.
        Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(notifications).size() == 1);
        // The saved intent of the notification's PendingIntent is what a tap would deliver to the
        // splash.
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, tapped).setup().get();
        Intent offer = shadowOf(splash).getNextStartedActivity();
        assertEquals(OrderAcceptanceActivity.class.getName(), offer.getComponent().getClassName());
        // The offer's order and broadcast ids are carried over from the notification into the
        // acceptance screen's extras.
        assertEquals("5003", offer.getStringExtra("order_id"));
        assertEquals("B5003", offer.getStringExtra("broadcast_id"));
    }
}
