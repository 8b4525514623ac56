/*
 * Tests the notification inbox against the test's BackendServer: rows load after sign-in, a delete
 * goes through a confirm dialog and the server, and an intent carrying an order id opens that
 * order's offer screen. Both tests sign in first, so requests run with a stored login token.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NotificationListTest extends AppTest {

    /**
     * Taps the row's delete button, presses the positive button of the alert that tap shows, then
     * idles the main looper so the work posted by the confirmation starts before the caller waits
     * on its outcome.
     */
    private void deleteRow(RecyclerView rows, int position) {
        rows.getChildAt(position).findViewById(R.id.notifi_row_del_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inboxListsTheOffersAndDeletesThem() {
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
        // Passes over the screen the list opens first after sign-in, so the nextStarted call below
        // returns the intent from the notifications item.
        nextStarted(list);
        list.findViewById(R.id.ll_notifications).performClick();
        NotificationListActivity inbox = Robolectric.buildActivity(NotificationListActivity.class, nextStarted(list)).setup().get();
        RecyclerView rows = inbox.findViewById(R.id.notifi_list_recyc_view);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("New order FB-5003 from Pizza Corner", ((TextView) rows.getChildAt(0).findViewById(R.id.notf_title)).getText().toString());

        // an answer without a body keeps the row
        String serverUrl = System.getProperty(Webdata.BASE_URL_SETTING);
        // The delete request now goes to a path under "missing/"; the original URL is restored
        // once the unchanged row count is checked, so the next delete reaches the server.
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl + "missing/");
        deleteRow(rows, 0);
        // The count is checked only once the latest dialog has closed, so the answer has been
        // handled by then.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows.getChildCount());
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl);

        deleteRow(rows, 0);
        // Each confirmed delete removes one row: two, then one, then none, when the empty-list
        // text is shown.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Notification deleted", ShadowToast.getTextOfLatestToast());
        deleteRow(rows, 0);
        waitUntil(() -> inbox.findViewById(R.id.notifi_list_empty_txt_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pushWithAnOrderOpensItsOfferWithTheStoredBroadcast() {
        signIn("driver@drivers.test", "driver123");
        // The intent below carries no broadcast id, yet the offer must carry B5003, so it has to
        // come from this stored preference.
        new LoginPrefManager(RuntimeEnvironment.getApplication()).setStringValue("broadcast_id", "B5003");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)
                .putExtra("order_id", "5003").putExtra("pickup_location_id", "");
        NotificationListActivity inbox = Robolectric.buildActivity(NotificationListActivity.class, push).setup().get();
        Intent offer = nextStarted(inbox);
        assertEquals(OrderAcceptanceActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("5003", offer.getStringExtra("order_id"));
        assertEquals("B5003", offer.getStringExtra("broadcast_id"));
    }
}
