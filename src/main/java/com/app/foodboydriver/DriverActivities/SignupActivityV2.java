/*
 * Presents a driver registration form, checks it field by field, and uploads the details together
 * with two chosen images as one multipart request. onCreate calls initializeView, which binds the
 * views, wires the click handlers and attaches MyTextWatcher instances that recheck fields as the
 * user types. Results from the place picker and from the image chooser both come back through
 * onActivityResult. That method either fills the address field or stores the ID and licence files,
 * which SignUp later requires. SignUp runs its validators in a fixed order and stops at the first
 * failure; only after all pass does SignUpCall build the request, and a 200 code inside the
 * response body opens an OTP dialog whose callback moves on to the success screen.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverCustomView.DriverVerificationOTPDialogView;
import com.app.foodboydriver.DriverPhotoPicker.DefaultCallback;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.OTPVerificationInterface;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.GeneralUtils;
import com.app.foodboydriver.Utils.ValidationUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view field below is bound in initializeView during onCreate, so none of them may be
 * touched before setContentView has run.
 */
public class SignupActivityV2 extends AppCompatActivity {

    private TextInputLayout input_layout_fn, input_layout_ln, inputLayoutEmail, inputLayoutPassword, inputLayoutMobile, inputLayoutConfirmPswd,
            contact_address_layout, inputBankName, inputIban, inputIdNumber, inputIdExpiryDate;
    private EditText etFirstName, etLastName, etEmail, etPassword, etMobileNumber, etConfirmPassword, etAddress, etBankName, etIbanNo, etIdNumber, etIdExpiryDate;
    private TextView tvTermsAndCondition, tvTermConditions, tvCountryCode;
    private Button btnCancel, btnSignUp;
    private CheckBox cbAgreement;

    private LoginPrefManager loginPrefManager;

    private DDProgressBarDialog progressDialog;

    /**
     * Set only by a successful place-picker result; only its address is copied into the form, and
     * SignUpCall sends fixed coordinate values rather than reading this field.
     */
    Place place;

    private APIService addService;

    /**
     * Both files stay null until the user picks an image, and each new pick replaces the previous
     * file; SignUp refuses to submit while either one is null.
     */
    private File idImageFile, licenceFile;

    private ImageView ivLicence, ivIdCard;

    /**
     * onActivityResult sends every other request code to EasyImage, so the image chooser codes (10
     * and 12 in initializeView) must never equal this value.
     */
    int placeRequestCode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == placeRequestCode) {
            if (resultCode == RESULT_OK) {
                hideKeyboard();
                // This decodes the chosen place from the result intent; it is only read when
                // resultCode is RESULT_OK, so the intent is expected to carry a place.
                place = PlaceAutocomplete.getPlace(this, data);
                Log.e("place", "" + place);
                Log.e("data", "Place: " + place.getAddress());
                Log.e("lat", "" + place.getLatLng().latitude);
                Log.e("lat", "" + place.getLatLng().longitude);
                etAddress.setText(place.getAddress());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                hideKeyboard();
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.e("data", status.getStatusMessage());

            } else if (resultCode == RESULT_CANCELED) {
                hideKeyboard();
            }
        } else {
            // EasyImage decodes the chooser result and passes back as "type" the code given to
            // openChooserWithGallery. For example, tapping the ID card area starts the chooser
            // with 10, so a pick there arrives here with type 10. Any other type is ignored.
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    Log.e("type", "" + type);
                    if (type == 10) {
                        onIdImageReturned(imageFiles);
                    } else if (type == 12) {
                        onLicenceImageReturned(imageFiles);
                    }
                }

                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    e.printStackTrace();
                }

                @Override
                public void onCanceled(EasyImage.ImageSource source, int type) {
                    if (source == EasyImage.ImageSource.CAMERA) {
                        File photoFile = EasyImage.lastlyTakenButCanceledPhoto(SignupActivityV2.this);
                        if (photoFile != null) photoFile.delete();
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeView, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_signup_v2);
        initializeView();

        // Taken and picked images are copied into a public gallery folder. Multiple gallery
        // selection is turned off, which fits onIdImageReturned and onLicenceImageReturned reading
        // only the first file of the list.
        EasyImage.configuration(this)
                .setImagesFolderName("FoodBoyDriver")
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
    }

    private void CancelButtonClickActionCall() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Tapping the address field opens the Places autocomplete screen instead of accepting typed
     * text; its result returns through onActivityResult under placeRequestCode.
     */
    private void LocationOnClickActionCall() {
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                            .setTypeFilter(2)
                            .build();
                    Intent intent =
                            new PlaceAutocomplete.IntentBuilder(1)
                                    .setFilter(typeFilter)
                                    .build(SignupActivityV2.this);
                    startActivityForResult(intent, placeRequestCode);
                } catch (GooglePlayServicesRepairableException e) {
                    Toast.makeText(SignupActivityV2.this, R.string.sorry_error, Toast.LENGTH_SHORT).show();
                } catch (GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(SignupActivityV2.this, R.string.sorry_error, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The checks short-circuit, so one tap flags at most one field: if the first name is blank,
     * the email is never checked. Order is names, email, password, confirmation, mobile, address,
     * agreement, bank name, IBAN, ID number and expiry date. The two image checks come last and
     * use toasts, because they have no input layout to carry an error.
     */
    private void SignUp() {
        if (!validateName()) {
            return;
        }

        if (!validateLastName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validatePassword()) {
            return;
        }

        if (!validateConfirmPassword()) {
            return;
        }

        if (!validateMobileNumber()) {
            return;
        }

        if (!validateAddress()) {
            return;
        }

        if (!validateCheckbox()) {
            return;
        }

        if (!validateBankName()) {
            return;
        }

        if (!validateIban()) {
            return;
        }

        if (!validateIdNumber()) {
            return;
        }

        if (!validateIdDate()) {
            return;
        }

        if (idImageFile == null) {
            Toast.makeText(this, R.string.pls_upload_id_image, Toast.LENGTH_SHORT).show();
            return;
        }

        if (licenceFile == null) {
            Toast.makeText(this, R.string.pls_upload_licence_image, Toast.LENGTH_SHORT).show();
            return;
        }
        SignUpCall();

    }

    private void SignUpButtonClickActionCall() {
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the keyboard is hidden.
                SignUp();
                hideKeyboard();
            }
        });
    }

    /**
     * Builds one multipart request: each form value becomes a text part, and the two image files
     * become file parts.
     */
    private void SignUpCall() {
        try {
            // The progress dialog is shown before the call and dismissed in both callbacks below.
            if (null != progressDialog) {
                progressDialog.show();
            }

            // The first part carries the language code stored in preferences, not a value from the
            // form.
            RequestBody req_reg_source = RequestBody.create(MediaType.parse("multipart/form-data"), "" + loginPrefManager.getStringValue("Lang_code"));
            RequestBody req_fname = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etFirstName.getText().toString());
            RequestBody req_lname = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etLastName.getText().toString());
            RequestBody req_email = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etEmail.getText().toString());
            RequestBody req_password = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etPassword.getText().toString());
            RequestBody req_cpassword = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etConfirmPassword.getText().toString());
            RequestBody req_mobile = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etMobileNumber.getText().toString());
            RequestBody req_id_number = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etIdNumber.getText().toString());
            RequestBody req_id_expirydate = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etIdExpiryDate.getText().toString());
            // Device type, the two coordinates and the language id are constants here; nothing on
            // the form changes them.
            RequestBody req_reg_devicetype = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
            RequestBody req_lat = RequestBody.create(MediaType.parse("multipart/form-data"), "0.0");
            RequestBody req_long = RequestBody.create(MediaType.parse("multipart/form-data"), "0.0");
            RequestBody req_device_id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + loginPrefManager.getStringValue("device_id"));
            RequestBody req_apn_id = RequestBody.create(MediaType.parse("multipart/form-data"), "" + loginPrefManager.getStringValue("device_token"));
            RequestBody req_lang_id = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
            RequestBody req_bank_iban = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etIbanNo.getText().toString());
            RequestBody req_bank_name = RequestBody.create(MediaType.parse("multipart/form-data"), "" + etBankName.getText().toString());


            // The two files go under the form names id_image and driver_license with their own
            // file names. SignUp has already ensured that neither file is null.
            RequestBody idImageFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), idImageFile);
            MultipartBody.Part idImagePart = MultipartBody.Part.createFormData("id_image", idImageFile.getName(), idImageFileBody);

            RequestBody licenceFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), licenceFile);
            MultipartBody.Part licencePart = MultipartBody.Part.createFormData("driver_license", licenceFile.getName(), licenceFileBody);


            // Arguments are matched to newRegisterDriver's parameters by position, so adding,
            // removing or reordering a field means changing this call and the interface together.
            Call<BaseResponse> registerCall = addService.newRegisterDriver(req_reg_source, req_fname, req_lname, req_email,
                    req_password, req_cpassword, req_mobile, req_id_number, req_id_expirydate, req_reg_devicetype, req_lat, req_long, req_device_id, req_apn_id,
                    req_lang_id, req_bank_iban, req_bank_name, idImagePart, licencePart);

            // enqueue returns at once; the callbacks below run later on the Android main thread,
            // which Retrofit uses by default, so they may touch views and show toasts.
            registerCall.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                    progressDialog.dismiss();
                    // Success needs both a parsed body and a 200 code inside it. For example, a
                    // reply whose body carries code 400 falls to the else branch and shows the
                    // server's message. Retrofit leaves body null for non-2xx HTTP statuses, which
                    // produces the "Internal Error" text.
                    if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                        // The OTP dialog is keyed by the driver id the server returned. Its
                        // callback ignores isSuccess, opens RegistrationSuccessActivity and
                        // finishes this screen, so Back does not return to the filled form.
                        new DriverVerificationOTPDialogView(SignupActivityV2.this,
                                response.body().getResponse().getDriverId(),
                                isSuccess -> {
                                    Intent intent = new Intent(SignupActivityV2.this, RegistrationSuccessActivity.class);
                                    startActivity(intent);
                                    finish();
                                }).show();

                    } else {
                        Toast.makeText(SignupActivityV2.this, ((response.body() != null) ? response.body().getResponse().getMessage() : "Internal Error"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                    // Network failures and unparsable responses arrive here rather than in
                    // onResponse.
                    progressDialog.dismiss();
                    Toast.makeText(SignupActivityV2.this, "Internal Error", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // This catches exceptions thrown while building or enqueuing the request; they are
            // only logged, with no message shown to the user.
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Both links open the same activity. The "cmstype" extra, "1" or "2", selects which content it
     * shows, and REORDER_TO_FRONT brings an existing instance forward instead of stacking a new
     * one.
     */
    private void TermsAndConditions() {
        tvTermsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivityV2.this, TermsAndConditionsActivity.class);
                intent.putExtra("cmstype", "1");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });

        tvTermConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivityV2.this, TermsAndConditionsActivity.class);
                intent.putExtra("cmstype", "2");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
    }

    /**
     * Needs the window token of the focused view; when nothing has focus, the keyboard is left as
     * it is.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Binds views, creates the preference manager, progress dialog and Retrofit service, then
     * installs every listener. Everything here runs once from onCreate.
     */
    private void initializeView() {

        loginPrefManager = new LoginPrefManager(SignupActivityV2.this);
        progressDialog = Webdata.getProgressBarDialog(SignupActivityV2.this);
        addService = Webdata.getRetrofit().create(APIService.class);
        ivLicence = findViewById(R.id.iv_licence);
        ivIdCard = findViewById(R.id.iv_id_card);
        inputBankName = findViewById(R.id.input_bank_name);
        inputIban = findViewById(R.id.input_iban);
        inputIdNumber = findViewById(R.id.input_id_number);
        inputIdExpiryDate = findViewById(R.id.input_id_expiry_date);
        etBankName = findViewById(R.id.et_bank_name);
        etIbanNo = findViewById(R.id.et_iban_no);
        etIdExpiryDate = findViewById(R.id.et_id_expiry_date);
        input_layout_fn = findViewById(R.id.input_layout_name);
        input_layout_ln = findViewById(R.id.sign_up_last_name_txt_lay);
        inputLayoutEmail = findViewById(R.id.input_layout_email);
        inputLayoutPassword = findViewById(R.id.input_layout_password);
        inputLayoutMobile = findViewById(R.id.input_layout_mobile);
        inputLayoutConfirmPswd = findViewById(R.id.input_layout_cnpassword);
        contact_address_layout = findViewById(R.id.input_layout_address);


        // " *" is appended to the hints of the required fields. Bank name and IBAN get no mark,
        // matching validators that let both stay empty. Calling this method a second time would
        // append the mark again.
        input_layout_fn.setHint(input_layout_fn.getHint() + " *");
        input_layout_ln.setHint(input_layout_ln.getHint() + " *");
        inputLayoutEmail.setHint(inputLayoutEmail.getHint() + " *");
        inputIdNumber.setHint(inputIdNumber.getHint() + " *");
        inputIdExpiryDate.setHint(inputIdExpiryDate.getHint() + " *");
        inputLayoutPassword.setHint(inputLayoutPassword.getHint() + " *");
        inputLayoutConfirmPswd.setHint(inputLayoutConfirmPswd.getHint() + " *");
        inputLayoutMobile.setHint(inputLayoutMobile.getHint() + " *");
        contact_address_layout.setHint(contact_address_layout.getHint() + " *");

        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etEmail = findViewById(R.id.et_email);
        etIdNumber = findViewById(R.id.et_id_number);
        etPassword = findViewById(R.id.et_password);
        etMobileNumber = findViewById(R.id.et_mobile_number);
        etConfirmPassword = findViewById(R.id.et_confirm_password);
        etAddress = findViewById(R.id.et_address);
        tvCountryCode = findViewById(R.id.tv_country_code);
        tvTermsAndCondition = findViewById(R.id.terms_and_condition);
        tvTermConditions = findViewById(R.id.terms_condition);
        cbAgreement = findViewById(R.id.cb_agreement);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSignUp = findViewById(R.id.btn_signUp);

        LinearLayout linearLayout_signIn = findViewById(R.id.layout_signin);


        // Each watcher rechecks its own field after every edit, so an error set by SignUp clears
        // as soon as the text becomes valid.
        etFirstName.addTextChangedListener(new MyTextWatcher(etFirstName));
        etLastName.addTextChangedListener(new MyTextWatcher(etLastName));
        etEmail.addTextChangedListener(new MyTextWatcher(etEmail));
        etPassword.addTextChangedListener(new MyTextWatcher(etPassword));
        etConfirmPassword.addTextChangedListener(new MyTextWatcher(etConfirmPassword));
        etMobileNumber.addTextChangedListener(new MyTextWatcher(etMobileNumber));
        etBankName.addTextChangedListener(new MyTextWatcher(etBankName));
        etIbanNo.addTextChangedListener(new MyTextWatcher(etIbanNo));
        etIdNumber.addTextChangedListener(new MyTextWatcher(etIdNumber));


        // The expiry date comes only from a Hijri date picker that opens on today's Umm al-Qura
        // date. The picker's month index is zero-based, hence the +1: month index 2 is written as
        // numModifier(3). The text is built as day-month-year.
        etIdExpiryDate.setOnClickListener(v -> {
            UmmalquraCalendar now = new UmmalquraCalendar();
            HijriDatePickerDialog dpd = HijriDatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                        String s = GeneralUtils.numModifier(dayOfMonth) + "-" + GeneralUtils.numModifier((monthOfYear + 1)) + "-" + year;
                        etIdExpiryDate.setText(s);
                    }
                    , now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.show(getFragmentManager(), "HijriDatePickerDialog");
        });

        // These helpers only attach listeners; their order does not matter, but all of them need
        // the views bound above.
        CancelButtonClickActionCall();
        SignUpButtonClickActionCall();
        TermsAndConditions();
        LocationOnClickActionCall();

        // Switching to sign-in finishes this screen, so anything typed into the form is discarded.
        linearLayout_signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivityV2.this, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("login_type", "menu_page");
                startActivity(intent);
                finish();
            }
        });

        RelativeLayout rlIdCard = findViewById(R.id.rl_img_id_card);
        RelativeLayout rlLicence = findViewById(R.id.rl_img_licence);

        // 10 and 12 are the codes onActivityResult reads back as "type" to tell an ID card pick
        // from a licence pick.
        rlIdCard.setOnClickListener(v -> EasyImage.openChooserWithGallery(this, "" + getString(R.string.pick_image_intent_text), 10));
        rlLicence.setOnClickListener(view -> EasyImage.openChooserWithGallery(this, "" + getString(R.string.pick_image_intent_text), 12));
    }

    /**
     * Empty or null input fails before the pattern is tried; otherwise Android's built-in email
     * address pattern must match the whole string.
     */
    private static boolean isValidEmail(String cemail) {
        return !TextUtils.isEmpty(cemail) && Patterns.EMAIL_ADDRESS.matcher(cemail).matches();
    }

    /**
     * Expects at least one file and keeps only the first. Glide bypasses both its disk and memory
     * caches, so the preview is decoded from the file itself on every pick.
     */
    private void onIdImageReturned(List<File> imageFiles) {
        idImageFile = imageFiles.get(0).getAbsoluteFile();
        GlideApp.with(this).load(imageFiles.get(0).getAbsoluteFile()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivIdCard);
    }

    /**
     * Same steps as onIdImageReturned, but for the licence file and its preview.
     */
    private void onLicenceImageReturned(List<File> imageFiles) {

        licenceFile = imageFiles.get(0).getAbsoluteFile();
        GlideApp.with(this).load(imageFiles.get(0).getAbsoluteFile()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivLicence);
    }

    /**
     * The keyboard mode is forced to stay visible only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Checks the raw text without trimming; the field is filled only from the place picker.
     */
    private boolean validateAddress() {
        if (etAddress.getText().toString().isEmpty()) {
            contact_address_layout.setError(getString(R.string.err_msg_location));
            return false;
        } else {
            contact_address_layout.setError(null);
            return true;
        }
    }

    /**
     * Bank name is required only alongside an IBAN, and both values are trimmed. For example, an
     * IBAN with an empty bank name fails, while two empty fields pass.
     */
    private boolean validateBankName() {
        if (etBankName.getText().toString().trim().isEmpty() && !etIbanNo.getText().toString().trim().isEmpty()) {
            inputBankName.setError(getString(R.string.pls_enter_bank_details));
            return false;
        } else {
            inputBankName.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * The error is set on the checkbox itself because it has no input layout around it.
     */
    private boolean validateCheckbox() {
        if (!cbAgreement.isChecked()) {
            cbAgreement.setError(getString(R.string.err_msg_checkbox));
            return false;
        } else {
            cbAgreement.setError(null);
            return true;
        }
    }

    /**
     * Compares the two untrimmed strings exactly, so a trailing space in only one of them counts
     * as a mismatch.
     */
    private boolean validateConfirmPassword() {
        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            inputLayoutConfirmPswd.setError(getResources().getString(R.string.incorrect_pswd));
            return false;
        } else {
            inputLayoutConfirmPswd.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Trims before checking, and SignUpCall sends the untrimmed text.
     */
    private boolean validateEmail() {
        String email = etEmail.getText().toString().trim();
        if (email.isEmpty() || !isValidEmail(email)) {
            inputLayoutEmail.setError(getString(R.string.error_msg_Email));
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Returns false only for a non-empty value whose length falls outside the range checked below;
     * an empty field clears any earlier error.
     */
    private boolean validateIban() {
        if (etIbanNo.getText().length() > 0) {
            // IBAN is optional. When present, its raw length, spaces included, must be between 9
            // and 34 inclusive, the longest an IBAN runs; for example, 8 or 35 characters are
            // rejected.
            if (etIbanNo.getText().length() < 9 || etIbanNo.getText().length() > 34) {
                inputIban.setError(getString(R.string.iban_length_validation));
                return false;
            } else {
                inputIban.setErrorEnabled(false);
            }
        } else {
            inputIban.setErrorEnabled(false);
        }
        return true;

    }

    /**
     * Only checks that a date was chosen; there is no check against today's date.
     */
    private boolean validateIdDate() {
        if (etIdExpiryDate.getText().toString().trim().isEmpty()) {
            inputIdExpiryDate.setError(getString(R.string.pls_enter_id_expiry_date));
            return false;
        } else {
            inputIdExpiryDate.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Rejects a blank or whitespace-only ID number, with no format check.
     */
    private boolean validateIdNumber() {
        if (etIdNumber.getText().toString().trim().isEmpty()) {
            inputIdNumber.setError(getString(R.string.pls_enter_id_number));
            return false;
        } else {
            inputIdNumber.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Rejects a blank or whitespace-only last name; the untrimmed text is what gets sent.
     */
    private boolean validateLastName() {
        if (etLastName.getText().toString().trim().isEmpty()) {
            input_layout_ln.setError(getString(R.string.err_msg_last_name));
            return false;
        } else {
            input_layout_ln.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Used by the text watcher. Unlike validateMobileNumber it sets no error and takes no focus,
     * so typing can clear an earlier error but never raises one. Validity is checked on the
     * country-code label text joined to the typed number.
     */
    private boolean validateMobile() {
        if (!ValidationUtils.isValidMobileNumber(tvCountryCode.getText().toString() + etMobileNumber.getText().toString())) {
            return false;
        } else {
            inputLayoutMobile.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Used by SignUp: it checks the same joined string, shows the error and moves focus to the
     * number field.
     */
    private boolean validateMobileNumber() {
        if (!ValidationUtils.isValidMobileNumber(tvCountryCode.getText().toString() + etMobileNumber.getText().toString())) {
            inputLayoutMobile.setError(getString(R.string.err_msg_mobile));
            requestFocus(etMobileNumber);
            return false;
        } else {
            inputLayoutMobile.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateName() {
        if (etFirstName.getText().toString().trim().isEmpty()) {
            input_layout_fn.setError(getString(R.string.err_msg_first_name));
            return false;
        } else {
            input_layout_fn.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Fails when the trimmed text is empty or the raw length is 5 or less: "abcde" is rejected and
     * "abcdef" passes. Spaces count toward the length.
     */
    private boolean validatePassword() {
        if (etPassword.getText().toString().trim().isEmpty() || etPassword.getText().length() <= 5) {
            inputLayoutPassword.setError(getString(R.string.err_msg_password));
            return false;
        } else {
            inputLayoutPassword.setErrorEnabled(false);
        }
        return true;
    }


    /**
     * Each instance is bound to one view, and on every change it runs that view's validator.
     */
    private class MyTextWatcher implements TextWatcher {

        private final View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable editable) {
            // Dispatch is by view id; an id with no case runs no check.
            switch (view.getId()) {
                case R.id.et_first_name:
                    validateName();
                    break;
                case R.id.et_last_name:
                    validateLastName();
                    break;
                case R.id.et_email:
                    validateEmail();
                    break;
                case R.id.et_mobile_number:
                    validateMobile();
                    break;
                case R.id.et_password:
                    validatePassword();
                    break;
                case R.id.et_confirm_password:
                    validateConfirmPassword();
                    break;
                case R.id.et_address:
                    validateAddress();
                    break;
                case R.id.cb_agreement:
                    validateCheckbox();
                    break;
                case R.id.et_bank_name:
                    validateBankName();
                    break;
                case R.id.et_iban_no:
                    validateIban();
                    break;
                case R.id.et_id_number:
                    validateIdNumber();
                    break;
            }
        }
    }
}
