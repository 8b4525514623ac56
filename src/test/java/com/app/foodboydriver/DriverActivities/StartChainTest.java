/*
 * Tests the start-up path and the orders list's menu actions for the seeded driver. A splash with
 * nobody signed in goes to sign-in, and signing in leads to an orders list that shows two orders
 * and the profile name. Logging out clears the stored driver id and finishes the list. Switching
 * language stores code "2" and shows Arabic text. A wrong password is refused with a toast and no
 * new screen.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StartChainTest extends AppTest {

    @Test
    public void startThenSignInShowsTheDriversOrders() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // With no driver signed in, the splash's first started activity is the sign-in screen.
        assertEquals(SignInActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Intent next = signIn("driver@drivers.test", "driver123");
        assertEquals(OrdersListsActivity.class.getName(), next.getComponent().getClassName());
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, next).setup().get();
        // The adapter stays null until the first load finishes, so both conditions are waited for
        // before rows are read.
        waitUntil(() -> list.orderRecyclerView.getAdapter() != null && list.orderRecyclerView.getChildCount() == 2);
        assertEquals("FB-5001", ((TextView) list.orderRecyclerView.getChildAt(0).findViewById(R.id.tv_order_key)).getText().toString());
        assertEquals("Ahmed Saleh", list.profileName.getText().toString());
    }

    @Test
    public void logOutReturnsToSignIn() {
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
        list.findViewById(R.id.ll_log_out).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // After logout the stored driver id reads as an empty string.
        assertEquals("", new LoginPrefManager(list).getUserLoginDriverId());
        // The list finishes itself, so Back cannot return to it after logout.
        assertTrue(list.isFinishing());
    }

    @Test
    public void languageSwitchRecreatesInArabic() {
        ActivityController<OrdersListsActivity> controller = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup();
        controller.get().findViewById(R.id.ll_change_lang).performClick();
        // Idling runs the language change and the recreate it triggers.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", new LoginPrefManager(controller.get()).getStringValue("Lang_code"));
        assertEquals("ar", LanguageSetting.getLanguage());
        // The profile status is read from resources again, so it now shows the Arabic string.
        assertEquals("متصل", controller.get().profileStatus.getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText("driver@drivers.test");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        activity.findViewById(R.id.btn_sign_in).performClick();
        // Sign-in answers asynchronously, so the test waits for any toast before checking its
        // text.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
