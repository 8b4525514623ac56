/*
 * An end-to-end sign-up test, from the sign-in screen through to signing in with the new account.
 * It fills the form, checks that a short mobile number is rejected, and gets the address, ID
 * expiry date and two images through the screens they open. The server's standard output is
 * captured to read the four-digit SMS code. The base URL is then pointed at a path that answers
 * without a body, so the resend and verify buttons show their error toasts. Next a wrong code is
 * refused, and the right code opens the success screen.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.google.android.gms.location.places.ui.PlaceAutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignUpTest extends AppTest {

    /**
     * setText changes the text without key events, so only text watchers and later reads see it.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the address on the places screen the sign-up opened, and returns it to the sign-up. */
    private static void pickAddress(SignupActivityV2 signUp, String address) {
        // Clicking the address field starts the places screen for a result, and startedForResult
        // hands back that pending request.
        signUp.findViewById(R.id.et_address).performClick();
        ShadowActivity.IntentForResult request = startedForResult(signUp);
        PlaceAutocompleteActivity places = Robolectric.buildActivity(PlaceAutocompleteActivity.class, request.intent).setup().get();
        // The places screen's form holds the text field as its first child and the confirm button
        // as its second.
        ViewGroup form = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(address);
        form.getChildAt(1).performClick();
        // The places screen's result intent is delivered back to the sign-up as RESULT_OK, as the
        // framework would do with onActivityResult.
        shadowOf(signUp).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
    }

    @Test
    public void newDriverSignsUpVerifiesTheCodeAndSignsIn() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_sign_up).performClick();
        SignupActivityV2 signUp = Robolectric.buildActivity(SignupActivityV2.class, nextStarted(signIn)).setup().get();
        type(signUp, R.id.et_first_name, "Yousef");
        type(signUp, R.id.et_last_name, "Hamad");
        type(signUp, R.id.et_email, "yousef@drivers.test");
        type(signUp, R.id.et_password, "secret1");
        type(signUp, R.id.et_confirm_password, "secret1");
        // Two digits are too short, so the first submit stops at the mobile field's error.
        type(signUp, R.id.et_mobile_number, "12");
        type(signUp, R.id.et_id_number, "1077788899");
        type(signUp, R.id.et_bank_name, "Al Rajhi Bank");
        type(signUp, R.id.et_iban_no, "SA0380000000608010167519");
        signUp.findViewById(R.id.btn_signUp).performClick();
        assertEquals("Enter a valid mobile number", ((TextInputLayout) signUp.findViewById(R.id.input_layout_mobile)).getError().toString());
        // A nine-digit number is accepted by the later submit.
        type(signUp, R.id.et_mobile_number, "501112222");

        pickAddress(signUp, "Al Olaya, Riyadh");
        assertEquals("Al Olaya, Riyadh", ((EditText) signUp.findViewById(R.id.et_address)).getText().toString());
        signUp.findViewById(R.id.et_id_expiry_date).performClick();
        // Idling lets the date dialog appear before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again runs the positive button's handler, which fills in the expiry date.
        shadowOf(Looper.getMainLooper()).idle();
        signUp.findViewById(R.id.rl_img_id_card).performClick();
        // pickFromGallery answers the gallery request that the tap just started; each of the two
        // images needs its own answer.
        pickFromGallery(signUp);
        signUp.findViewById(R.id.rl_img_licence).performClick();
        pickFromGallery(signUp);
        ((CheckBox) signUp.findViewById(R.id.cb_agreement)).setChecked(true);

        // the server sends the code by SMS, which it prints on its console
        PrintStream console = System.out;
        // Autoflush is on, so each line the server prints reaches the buffer at once.
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            signUp.findViewById(R.id.btn_signUp).performClick();
            waitUntil(() -> sms.toString().contains("code is"));
        } finally {
            // Standard output is restored in finally, even if the wait fails.
            System.setOut(console);
        }
        // The group captures exactly four digits after "code is". The wait above made sure the
        // text is present, so find matches and group(1) can be read.
        Matcher code = Pattern.compile("code is (\\d{4})").matcher(sms.toString());
        code.find();
        // Waits until the latest dialog is the code dialog, recognised by its verify button.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reg_otp_verify_btn) != null);
        android.app.Dialog otp = ShadowDialog.getLatestDialog();
        // answers without a body are errors
        String serverUrl = System.getProperty(Webdata.BASE_URL_SETTING);
        // The base URL is read from the system property for each request, so this change affects
        // only the requests below until it is restored.
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl + "missing/");
        otp.findViewById(R.id.reg_otp_resend_btn).performClick();
        // A resend with no body in the answer gives "Internal Error", while a verify with no body
        // gives "Error" below.
        waitUntil(() -> "Internal Error".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.reg_otp_edt_txt_view)).setText(code.group(1));
        otp.findViewById(R.id.reg_otp_verify_btn).performClick();
        waitUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        // The real server URL is restored, so the next verifies reach the code check.
        System.setProperty(Webdata.BASE_URL_SETTING, serverUrl);

        ((EditText) otp.findViewById(R.id.reg_otp_edt_txt_view)).setText("0000".equals(code.group(1)) ? "1111" : "0000");
        // The guess is 0000 unless the real code is 0000, in which case it is 1111, so it is
        // always wrong.
        otp.findViewById(R.id.reg_otp_verify_btn).performClick();
        waitUntil(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.reg_otp_edt_txt_view)).setText(code.group(1));
        otp.findViewById(R.id.reg_otp_verify_btn).performClick();
        // The right code starts the registration success screen.
        assertEquals(RegistrationSuccessActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());

        // Signing in with the new email and password reaches the orders list, which shows that the
        // server stored the account.
        assertEquals(OrdersListsActivity.class.getName(), signIn("yousef@drivers.test", "secret1").getComponent().getClassName());
    }
}
