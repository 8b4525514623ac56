/*
 * Tests the driver's profile, password, badge and contract screens against the test's
 * BackendServer. Each test signs in as the seeded driver, opens a screen from the orders list
 * through a drawer item, changes fields, selection lists and gallery pictures, and then checks the
 * screen and the profile the server returns for the stored login token.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverResponseModel.DriverProfile;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class ProfileTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The orders list of the seeded driver, once the driver's profile is stored. */
    private OrdersListsActivity ordersList() {
        OrdersListsActivity list = Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
        // A filled wallet balance is taken as the sign that the profile answer has been handled.
        waitUntil(() -> list.tvWalletBalance.getText().length() > 0);
        return list;
    }

    /**
     * click idles the looper so the debounced tap is re-enabled for later taps; nextStarted with
     * the class passes over other screens, such as an offer, started meanwhile.
     */
    private <T extends Activity> T open(Activity from, int drawerItem, Class<T> screen) {
        click(from.findViewById(drawerItem));
        return Robolectric.buildActivity(screen, nextStarted(from, screen)).setup().get();
    }

    /**
     * Fetches the profile afresh on each call, so assertions see what the server stored, not what
     * the screen shows.
     */
    private DriverProfile.DriverProfileResponse.ProfileData serverProfile() throws Exception {
        return Webdata.getRetrofit().create(APIService.class).getDriverProfile("1", new LoginPrefManager(app).getUserLoginToken())
                .execute().body().response.data;
    }

    /**
     * Waits for rows in the latest dialog's selection list, because tapRow reads them by child
     * index.
     */
    private static RecyclerView latestList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_selection);
        waitUntil(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void profileChangesReachTheServerAndTheOrdersList() throws Exception {
        OrdersListsActivity list = ordersList();
        ProfileActivity profile = open(list, R.id.ll_profile, ProfileActivity.class);
        assertEquals("Ahmed Saleh", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());

        // a toggle that cannot reach the server goes back, with a message, once its resend fails too
        String serverUrl = System.getProperty(Webdata.BASE_URL_SETTING);
        System.setProperty(Webdata.BASE_URL_SETTING, "http://localhost:1/");
        Switch availability = profile.findViewById(R.id.sw_driver_availability);
        // Counting from the current total keeps earlier toasts out: exactly two new ones are
        // expected before the switch is checked again.
        int toasts = ShadowToast.shownToastCount();
        availability.setChecked(false);
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Sorry, something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(availability.isChecked());
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl);

        // With the URL restored, the same change goes through and the orders list, still alive,
        // shows "Offline".
        availability.setChecked(false);
        waitUntil(() -> list.profileStatus.getText().toString().equals("Offline"));

        click(profile.findViewById(R.id.tv_payment_method));
        // Row index 2 is the third option; the server stores it as payment method 3, asserted at
        // the end.
        tapRow(latestList(), 2);
        assertEquals("STC Pay", ((TextView) profile.findViewById(R.id.tv_payment_method)).getText().toString());
        click(profile.findViewById(R.id.iv_add));
        pickFromGallery(profile);
        click(profile.findViewById(R.id.btn_save));
        waitUntil(() -> "Your profile is updated".equals(ShadowToast.getTextOfLatestToast()));

        // The profile picture is uploaded straight after picking, with no save tap; success shows
        // as a stored login image.
        click(profile.findViewById(R.id.driv_prof_add_prof_pic_btn));
        pickFromGallery(profile);
        waitUntil(() -> !new LoginPrefManager(app).getUserLoginImg().isEmpty());

        click(profile.findViewById(R.id.iv_email_edit));
        ((EditText) profile.findViewById(R.id.et_email)).setText("ahmed.saleh@drivers.test");
        click(profile.findViewById(R.id.tv_submit_email));
        // A changed email shows the verify prompt, and the server marks it unverified (0), as
        // asserted below.
        waitUntil(() -> profile.findViewById(R.id.tv_verify_email).getVisibility() == View.VISIBLE);

        DriverProfile.DriverProfileResponse.ProfileData saved = serverProfile();
        assertEquals(3, (int) saved.getPaymentMethod());
        assertEquals("ahmed.saleh@drivers.test", saved.getEmail());
        assertEquals(0, (int) saved.getEmailVerified());
        assertFalse(saved.getProfileImage().isEmpty());
    }

    @Test
    public void passwordChangeChecksTheOldPassword() {
        ProfileActivity profile = open(ordersList(), R.id.ll_profile, ProfileActivity.class);
        ChangePasswordActivity change = open(profile, R.id.btn_change_password, ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("wrong");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("newpass1");
        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("newpass2");
        change.findViewById(R.id.btn_change_password).performClick();
        // The mismatch is caught on the screen, so the error is set on the confirm field without
        // waiting.
        assertEquals("The passwords do not match", ((EditText) change.findViewById(R.id.et_confirm_password)).getError().toString());

        ((EditText) change.findViewById(R.id.et_confirm_password)).setText("newpass1");
        change.findViewById(R.id.btn_change_password).performClick();
        // With matching new passwords the server checks the old one and answers with this toast.
        waitUntil(() -> "The old password is not correct".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("driver123");
        change.findViewById(R.id.btn_change_password).performClick();
        waitUntil(change::isFinishing);
        // signIn returns the first screen started after sign-in; getting the orders list shows the
        // new password is accepted.
        assertEquals(OrdersListsActivity.class.getName(), signIn("driver@drivers.test", "newpass1").getComponent().getClassName());
    }

    @Test
    public void badgeShowsTheCardAndSavesTheGuarantor() throws Exception {
        BadgeActivity badge = open(ordersList(), R.id.ll_badge, BadgeActivity.class);
        assertEquals("Online", ((TextView) badge.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("10:30:00", ((TextView) badge.findViewById(R.id.tv_time)).getText().toString());
        EditText guarantor = badge.findViewById(R.id.et_guarantor);
        assertEquals("Khalid Omar", guarantor.getText().toString());

        // The first edit tap makes the field editable; a second tap with only a space is refused,
        // so a name of only whitespace counts as empty.
        badge.findViewById(R.id.iv_edit).performClick();
        guarantor.setText(" ");
        badge.findViewById(R.id.iv_edit).performClick();
        assertEquals("Enter the sponsor's name", ShadowToast.getTextOfLatestToast());
        // Resetting toasts shows the keyboard's done action raises its own message rather than
        // leaving the earlier one.
        ShadowToast.reset();
        guarantor.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter the sponsor's name", ShadowToast.getTextOfLatestToast());
        // After a refused entry the field stays editable for a correction.
        assertTrue(guarantor.isEnabled());
        guarantor.setText("Saad Nasser");
        badge.findViewById(R.id.iv_edit).performClick();
        // The new name is stored locally once the server answers, then read back from the server
        // too.
        waitUntil(() -> new LoginPrefManager(app).getSponsorName().equals("Saad Nasser"));
        assertEquals("Saad Nasser", serverProfile().getSponsorName());
    }

    @Test
    public void contractInfoIsSavedWithTheMapAddressAndDocuments() throws Exception {
        ContractInfoActivity contract = open(ordersList(), R.id.ll_contract_info, ContractInfoActivity.class);
        click(contract.findViewById(R.id.tv_nationality));
        // Row index 1 is "Egyptian", stored on the server as nationality 2, asserted at the end.
        tapRow(latestList(), 1);
        assertEquals("Egyptian", ((TextView) contract.findViewById(R.id.tv_nationality)).getText().toString());

        click(contract.findViewById(R.id.iv_photo_of_vehicle_add));
        pickFromGallery(contract);

        click(contract.findViewById(R.id.tv_contact_address));
        // The address tap starts the map screen for a result; startedForResult hands back that
        // request and takes it off the started list.
        ShadowActivity.IntentForResult mapRequest = startedForResult(contract);
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, mapRequest.intent).setup().get();
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> googleMap[0] = ready);
        // Idling lets the getMapAsync callback above run, so googleMap[0] is set before its click
        // listener is used.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the map's own click listener to pick a point; the confirm tap then sets the result
        // intent with latitude and address.
        googleMap[0].getOnMapClickListener().onMapClick(new LatLng(24.75, 46.65));
        map.findViewById(R.id.btn_confirm).performClick();
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals(24.75, picked.getDoubleExtra("latitude", 0), 0);
        // Feeds that result to the contract screen, which shows the address text.
        shadowOf(contract).receiveResult(mapRequest.intent, Activity.RESULT_OK, picked);
        String address = ((TextView) contract.findViewById(R.id.tv_contact_address)).getText().toString();
        assertEquals(picked.getStringExtra("address"), address);

        click(contract.findViewById(R.id.btn_save));
        // Saving opens the success screen with the contract message; other started screens are
        // passed over.
        Intent done = nextStarted(contract, RegistrationSuccessActivity.class);
        assertEquals("Your contract details were sent. We will contact you soon.", done.getStringExtra("contract_msg"));
        DriverProfile.DriverProfileResponse.ProfileData saved = serverProfile();
        assertEquals(2, saved.getNationality().getNationalityId());
        assertEquals(address, saved.getAddress().getAddressString());
        // The server keeps latitude as the string "24.75", matching the picked 24.75.
        assertEquals("24.75", saved.getAddress().getAddressLat());
        assertFalse(saved.getVehiclePhoto().isEmpty());
    }
}
