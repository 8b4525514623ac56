/*
 * Tests the wallet screen opened from the orders list. Transactions load in pages of ten, and
 * scrolling to the end asks for the next page: here a second page of two ends the list at twelve.
 * Tapping a row shows its details, and the date filter needs both dates before it reloads. A
 * failed load offers a retry only while the screen is alive. A top-up checks the amount and
 * changes the list only when the payment is approved.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.payfort.fort.android.sdk.base.FortSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class WalletTest extends AppTest {

    /**
     * Signs in, opens the orders list and follows its wallet entry to a fully set up wallet
     * screen.
     */
    private MyWalletActivity wallet() {
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
        click(list.findViewById(R.id.ll_my_wallet));
        return Robolectric.buildActivity(MyWalletActivity.class, nextStarted(list, MyWalletActivity.class)).setup().get();
    }

    /**
     * Scrolls to the last row, then idles so the scroll handling can ask for the next page.
     */
    private static void scrollToEnd(MyWalletActivity wallet) {
        wallet.rvMyWallet.scrollToPosition(wallet.rvMyWallet.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transactionsPageUntilAShortPageAndFilterByDate() {
        MyWalletActivity wallet = wallet();
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 10);
        assertEquals("119.50 SAR", wallet.tvWalletBalance.getText().toString());
        scrollToEnd(wallet);
        // The second page brings only 2 rows, for 12 in all.
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 12);
        scrollToEnd(wallet);
        // A further scroll ends with the load-more spinner gone and the count still 12.
        waitUntil(() -> wallet.pbLoadMore.getVisibility() == View.GONE);
        assertEquals(12, wallet.rvMyWallet.getAdapter().getItemCount());

        // the violation at noon
        wallet.rvMyWallet.scrollToPosition(0);
        // Idling lets the rows at the top bind, so child 1 is the second transaction.
        shadowOf(Looper.getMainLooper()).idle();
        wallet.rvMyWallet.getChildAt(1).performClick();
        assertEquals("Dec 14, 12:30 PM", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_date)).getText().toString());

        click(wallet.ivFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_from_date).performClick();
        // This picks December 10; months count from zero, so 11 is December.
        pickDate(2026, 11, 10);
        filter.findViewById(R.id.btn_apply).performClick();
        // Applying with only a start date is refused with a toast, and the dialog stays open.
        assertEquals("Choose the end date", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.tv_to_date).performClick();
        pickDate(2026, 11, 14);
        filter.findViewById(R.id.btn_apply).performClick();
        // December 10 to 14 leaves four transactions.
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 4);
    }

    @Test
    public void failedLoadOffersRetry() {
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
        // The real URL is saved so it can be restored before the retry.
        String serverUrl = System.getProperty(Webdata.BASE_URL_SETTING);
        // nothing listens on port 1
        System.setProperty(Webdata.BASE_URL_SETTING, "http://localhost:1/");
        click(list.findViewById(R.id.ll_my_wallet));
        Intent open = nextStarted(list, MyWalletActivity.class);
        // a screen left before its load fails shows nothing
        Robolectric.buildActivity(MyWalletActivity.class, open).create().destroy();
        // Half a second of wall time gives the refused connection time to fail before the check.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        // The destroyed screen showed no retry AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // A second wallet from the same intent stays alive, so its failed load shows the retry
        // dialog.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, open).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The URL is restored before Retry is pressed, so the retry reaches the server.
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry loads the first page of 10 rows.
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 10);
    }

    @Test
    public void topUpChecksTheAmountAndAnswersUnpaidUnlessApproved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MyWalletActivity wallet = wallet();
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 10);
        scrollToEnd(wallet);
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 12);

        click(wallet.findViewById(R.id.iv_add_money));
        Dialog payment = ShadowDialog.getLatestDialog();
        EditText amount = payment.findViewById(R.id.et_amount);
        // An empty amount is refused with "Enter the amount".
        click(payment.findViewById(R.id.btn_continue));
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        amount.setText("1234567");
        // A seven-digit amount never reaches the field, which stays empty, so input is filtered as
        // it is set.
        assertEquals("", amount.getText().toString());
        amount.setText("0");
        click(payment.findViewById(R.id.btn_continue));
        // Zero passes the input filter but is refused when Continue is pressed.
        assertEquals("Enter a valid amount", ShadowToast.getTextOfLatestToast());
        amount.setText("25.50");
        click(payment.findViewById(R.id.btn_continue));
        waitUntil(() -> "Payments are not available in this build".equals(ShadowToast.getTextOfLatestToast()));
        // An unapproved payment leaves the list at its 12 rows.
        assertEquals(12, wallet.rvMyWallet.getAdapter().getItemCount());

        // Only the next purchase is approved. The approved top-up reloads the wallet from its
        // first page, so the count drops from 12 to 10.
        FortSdk.getInstance().approveNextPurchaseForTest();
        click(wallet.findViewById(R.id.iv_add_money));
        payment = ShadowDialog.getLatestDialog();
        ((EditText) payment.findViewById(R.id.et_amount)).setText("25.50");
        click(payment.findViewById(R.id.btn_continue));
        waitUntil(() -> wallet.rvMyWallet.getAdapter().getItemCount() == 10);
    }
}
