/*
 * Shows a driver's profile screen and sends edits of it to the backend. onCreate binds the views
 * and fills them from loginPrefManager, then attaches listeners. There are three update paths. The
 * availability switch goes through ValidateProfileDetails to ProfileAPICall, or to the multipart
 * ProfileWithPicApiCall once a photo has been picked. The Save button runs newUpdateProfile for
 * payment method, bank details and ID image. The email links run onSubmitEmail and onVerifyEmail.
 * Picked images come back through onActivityResult and are routed by picker type. Successful
 * responses are written back to loginPrefManager and redrawn, and a status change is also
 * broadcast locally.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.DriverPhotoPicker.DefaultCallback;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverResponseModel.ChangePassword;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.GeneralUtils;
import com.app.foodboydriver.Utils.ImageViewPopUp;
import com.app.foodboydriver.Utils.dialog.DialogSelectionList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * loginPrefManager and progressBarDialog are used here but not declared in this class. They come
 * from LocalizationActivity or a class above it, and every call site checks progressBarDialog for
 * null before using it.
 */
public class ProfileActivity extends LocalizationActivity {


    /**
     * Read from loginPrefManager in setValuesToProfile and sent again, trimmed, by ProfileAPICall.
     * They are never edited on this screen.
     */
    private String firstName, lastName;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.driv_prof_prof_image_view)
    CircleImageView drivProfProfImageView;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_driver_id)
    TextView profileDriverId;
    @BindView(R.id.profile_status)
    TextView profileStatus;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    /**
     * Its checked state is the driver status that gets sent: checked gives "1" and unchecked gives
     * "3", as decided in getDriverStatus.
     */
    @BindView(R.id.sw_driver_availability)
    Switch swDriverAvailability;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.tv_ph_no)
    TextView tvPhNo;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_email_edit)
    ImageView ivEmailEdit;
    @BindView(R.id.tv_verify_email)
    TextView tvVerifyEmail;
    @BindView(R.id.tv_submit_email)
    TextView tvSubmitEmail;
    /**
     * Shown only while payment method 2 is selected, both on load in setPaymentMethod and in the
     * selection dialog.
     */
    @BindView(R.id.ll_bank_details)
    LinearLayout llBankDetails;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.iv_profile_status)
    ImageView ivProfileStatus;
    @BindView(R.id.image_progressBar)
    ProgressBar imageProgressBar;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_iban_no)
    EditText etIbanNo;
    /**
     * Visible only when no ID image URL is stored, so the driver has a way to pick one. Hidden
     * again after a successful save.
     */
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * prof_pic_file is set when a profile photo is picked and is never cleared here. After that,
     * every availability change takes the multipart path in ValidateProfileDetails. idImageFile
     * holds a newly picked ID image until Save sends it.
     */
    private File prof_pic_file, idImageFile;
    /**
     * Payment method code, using the codes listed in setPaymentMethod: 1 cash, 2 bank transfer, 3
     * STC pay. It is -1 only until setPaymentMethod copies the stored value in at the end of
     * onCreate. After that the selection dialog changes it.
     */
    private int paymentMethod = -1;

    /**
     * Every activity result is offered to EasyImage, which calls back into the anonymous
     * DefaultCallback only for results that belong to its own picker requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle the image
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            // The picker runs with multiple selection off, and both handlers read index 0 of the
            // list, so at least one file is expected here.
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.e("type", "" + type);
                // These types match the ones passed to openChooserWithGallery below. Any other
                // type is ignored.
                if (type == GeneralUtils.profileType)
                    onPhotosReturned(imageFiles);
                else if (type == GeneralUtils.idType)
                    onIdImageReturned(imageFiles);
            }

            // Picker errors are only printed. No view or field changes, so the previous image
            // stays in place.
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                //Some error handling
                e.printStackTrace();
            }

            // Only a camera cancel leaves a file behind. Deleting it keeps unused captures out of
            // the images folder.
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Remove the photo taken by the camera but not used
                if (source == EasyImage.ImageSource.CAMERA) {
                    // Can return null when no capture was started, which is why the delete is
                    // guarded.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(ProfileActivity.this);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Order matters here. The layout has to be set and ButterKnife bound before setValuesToProfile
     * touches any view, and EasyImage has to be configured before the first picker opens.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_new);

        ButterKnife.bind(this);

        // Picked and captured images go into a named app folder and are copied to the public
        // gallery. Only one image can be chosen per pick.
        EasyImage.configuration(this)
                .setImagesFolderName("FoodBoyDriver")
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);

        setValuesToProfile();
    }

    /**
     * Sends the plain profile fields without a picture. The names come from the stored values, the
     * phone number from its view, and the email from the edit field, along with two fixed literal
     * values and the switch status. The outer try logs and drops any exception raised while
     * building the call, for example a null firstName on trim(), and in that case no request is
     * sent.
     */
    private void ProfileAPICall() {
        try {
            // The language code and token are read from loginPrefManager at call time, so they
            // always reflect the current session.
            Webdata.getRetrofit().create(APIService.class).update_profile(
                    loginPrefManager.getStringValue("Lang_code"),
                    loginPrefManager.getUserLoginDriverId(),
                    firstName.trim(),
                    lastName.trim(),
                    tvPhNo.getText().toString(),
                    "M",
                    etEmail.getText().toString().trim(),
                    "Riyadh",
                    getDriverStatus(),
                    loginPrefManager.getUserLoginToken())
                    .enqueue(new Callback<ChangePassword>() {
                        @Override
                        public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                            try {

                                // Only codes 200 and 400 give feedback. A null body or any other
                                // code is silently ignored, and the switch keeps its new position.
                                if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                                    showToast(response.body().getResponse().getMessage());
                                    // Reached only on 200. This persists the switch state and
                                    // redraws the status header and labels.
                                    profileDetailsChanged();
                                } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {

                                    showToast(response.body().getResponse().getMessage());
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        // A network or parse failure shows a generic error and puts the switch
                        // back to the last status that was stored successfully.
                        @Override
                        public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                            Log.e("Exception", "" + t.getMessage());
                            showToast(getString(R.string.sorry_error));
                            // Stored status 1 means checked. Any other value, for example 3, means
                            // unchecked.
                            swDriverAvailability.setChecked(loginPrefManager.getDriverStatus() == 1);
                        }
                    });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Multipart variant used once a profile photo has been picked. It sends the language, driver
     * status, token and the image file as separate parts, and on success stores the image URL the
     * server returns.
     */
    private void ProfileWithPicApiCall() {
        try {
            // Returns before building a request when the file neither exists nor can be read.
            if (!prof_pic_file.exists() && !prof_pic_file.canRead())
                return;

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), prof_pic_file);

// MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part profile_image = MultipartBody.Part.createFormData("profile_image", prof_pic_file.getName(), requestFile);

// add another part within the multipart request
            RequestBody lang_code = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getStringValue("Lang_code") + "");
            // getDriverStatus also recolors the Available and Offline labels to match the switch
            // before returning "1" or "3".
            RequestBody driver_status = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverStatus());
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getUserLoginToken());

            // Unlike ProfileAPICall, this request carries no name, phone or email fields.
            Webdata.getRetrofit().create(APIService.class)
                    .update_profile_with_pic(lang_code,
                            driver_status,
                            token,
                            profile_image)
                    .enqueue(new Callback<ChangePassword>() {
                        @Override
                        public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {

                            // The dialog is dismissed here only when this call happens to find it
                            // showing. This method never shows it itself.
                            if (progressBarDialog != null && progressBarDialog.isShowing())
                                progressBarDialog.dismiss();

                            try {
                                Log.e("onResponse", " with pic" + response.raw().toString());

                                // On 200 the returned image URL replaces the stored one, so
                                // setValuesToProfile loads the new picture on the next visit.
                                if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                                    new LoginPrefManager(getApplicationContext()).setUserLoginImg(response.body().getResponse().getData().getImage());
                                    profileDetailsChanged();
                                } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {

                                    showToast(response.body().getResponse().getMessage());
                                }
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                            }
                        }

                        // Same recovery as ProfileAPICall: a generic error toast, and the switch
                        // is reset to the stored status.
                        @Override
                        public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                            Log.e("onfailure", ": " + t.getMessage());
                            showToast(getString(R.string.sorry_error));
                            swDriverAvailability.setChecked(loginPrefManager.getDriverStatus() == 1);
                        }
                    });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Picks the update path from one piece of state: a non-null prof_pic_file means the multipart
     * call, otherwise the plain call. It is called both after a photo is picked and on every
     * switch change.
     */
    private void ValidateProfileDetails() {
        if (prof_pic_file != null)
            ProfileWithPicApiCall();
        else
            ProfileAPICall();

    }

    /**
     * Maps the switch to the status string the API expects, and recolors the labels as a side
     * effect. Example: checked gives Available in accept color, Offline in disabled color, and
     * returns "1". Unchecked swaps the colors and returns "3".
     */
    private String getDriverStatus() {
        if (swDriverAvailability.isChecked()) {
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            return "1";
        } else {
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.accept));
            return "3";
        }
    }

    /**
     * Empty or null input fails before the pattern is tried. Otherwise the whole string has to
     * match the Android email pattern.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /*
     * Update items with id image
     * */
    private void newUpdateProfile() {
        // The spinner is shown before building the parts and dismissed in both callbacks.
        if (progressBarDialog != null && !progressBarDialog.isShowing())
            progressBarDialog.show();

        // create RequestBody instance from file
        MultipartBody.Part id_image = null;
        // id_image stays null when no new ID image was picked in this screen. The request
        // then goes out without an id_image part.
        if (idImageFile != null) {
            // The form field name "id_image" and the file's own name are sent with the file.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), idImageFile);
            id_image = MultipartBody.Part.createFormData("id_image", idImageFile.getName(), requestFile);
        }

        // All the text parts are sent as multipart/form-data bodies, in the same way as the file
        // part.
        RequestBody lang_code = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getStringValue("Lang_code"));
        RequestBody driver_status = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverStatus());
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getUserLoginToken());
        RequestBody sponsor_name = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getSponsorName());
        // The integer code is sent as text, for example "2" for bank transfer.
        RequestBody payMethod = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(paymentMethod));
        // Bank name and IBAN are sent with their trimmed field text only for method 2. For methods
        // 1 and 3, empty strings are sent so those fields are cleared.
        RequestBody bankName = paymentMethod == 2 ?
                RequestBody.create(MediaType.parse("multipart/form-data"), etBankName.getText().toString().trim()) :
                RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody ibanNo = RequestBody.create(MediaType.parse("multipart/form-data"), paymentMethod == 2 ? etIbanNo.getText().toString().trim() : "");

        // Uses the multipart overload of update_profile, which takes RequestBody parts, not the
        // string overload used in ProfileAPICall.
        Webdata.getRetrofit().create(APIService.class)
                .update_profile(lang_code,
                        driver_status,
                        payMethod,
                        bankName,
                        ibanNo,
                        token,
                        sponsor_name,
                        id_image)
                .enqueue(new Callback<ChangePassword>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                        Log.e("onResponse", "update_profile: " + response.raw().toString());
                        // The spinner is dismissed before the body is checked, so it closes on
                        // every response code.
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();

                        // A null body or any code other than 200 or 400 leaves the screen
                        // unchanged, with the Save button still visible.
                        if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                            showToast(response.body().getResponse().getMessage());
                            // The new code is stored first. setPaymentMethod then reads it back,
                            // so the label and bank panel show what the server accepted.
                            loginPrefManager.setPaymentMethod(paymentMethod);
                            setPaymentMethod();
                            // A successful save hides Save, and the add icon too, because an ID
                            // image now exists.
                            btnSave.setVisibility(View.GONE);
                            ivAdd.setVisibility(View.GONE);
                            Glide.with(ProfileActivity.this)
                                    .load(response.body().getResponse().getData().getIdImage())
                                    .placeholder(R.drawable.ic_blue_card)
                                    .error(R.drawable.ic_blue_card)
                                    .into(ivIdCard);
                            // Storing the returned URL is what lets a later Save pass the ID image
                            // check in onViewClicked without picking a file again. It also lets
                            // tapping the card open the stored image.
                            loginPrefManager.setIdImage(response.body().getResponse().getData().getIdImage());
                            // The field text is stored whatever the method is. For methods 1 and 3
                            // this is whatever text the hidden bank fields still hold.
                            loginPrefManager.setBankName(etBankName.getText().toString().trim());
                            loginPrefManager.setIbanNum(etIbanNo.getText().toString().trim());
                        } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {

                            showToast(response.body().getResponse().getMessage());
                        }
                    }

                    // A failure only closes the spinner. Save stays visible so the driver can try
                    // again.
                    @Override
                    public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                        Log.e("onFailure", "update_profile: " + t.getMessage());
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                    }
                });
    }

    /**
     * Called for pickers of type idType. It keeps the first file for the next Save and previews
     * it, with no upload yet. Making Save visible is what prompts that upload.
     */
    private void onIdImageReturned(List<File> imageFiles) {
        Log.e("onIdImageReturned", "" + imageFiles.get(0).getAbsolutePath());

        btnSave.setVisibility(View.VISIBLE);
        // Later, in onViewClicked, a non-null idImageFile meets the ID image requirement even when
        // nothing is stored.
        idImageFile = imageFiles.get(0).getAbsoluteFile();
        GlideApp.with(this)
                .load(imageFiles.get(0).getAbsoluteFile())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivIdCard);
    }

    /**
     * Called for pickers of type profileType. It keeps the first file, previews it, and uploads it
     * at once through ValidateProfileDetails.
     */
    private void onPhotosReturned(List<File> imageFiles) {
        Log.e("onPhotosReturned", "" + imageFiles.get(0).getAbsolutePath());
        // Setting this before calling ValidateProfileDetails is what makes it choose the multipart
        // path.
        prof_pic_file = imageFiles.get(0).getAbsoluteFile();
        GlideApp.with(this)
                .load(imageFiles.get(0).getAbsoluteFile())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(drivProfProfImageView);

        // This uploads right away. There is no separate confirm step for the profile photo.
        ValidateProfileDetails();
    }

    /**
     * Uses the long duration. This helper is used for API messages and validation errors.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /*
     * Api call on email submit
     * */
    private void onSubmitEmail() {
        // Shown before the request and dismissed in both callbacks.
        if (progressBarDialog != null && !progressBarDialog.isShowing())
            progressBarDialog.show();

        // The token is given to getRetrofit here, where the profile calls send it as a request
        // field instead.
        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .changeEmail(loginPrefManager.getStringValue("Lang_code"),
                        etEmail.getText().toString())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        if (response.body() != null) {
                            // A non-null body with any code other than 200 shows the server's
                            // message. A null body or a failure shows a fixed error text.
                            if (response.body().getResponse().getHttpCode() == 200) {
                                setAlertDialog(response.body().getResponse().getMessage());
                                // The stored address has now changed, so it is marked unverified.
                                // The field is locked and Verify is offered in place of Submit.
                                loginPrefManager.setEmailVerified(0);
                                etEmail.setEnabled(false);
                                tvSubmitEmail.setVisibility(View.GONE);
                                tvVerifyEmail.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(ProfileActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(ProfileActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }

                    // The field stays editable and Submit stays visible, so the driver can try
                    // again.
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        Toast.makeText(ProfileActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
     * Api call on verify email
     * */
    private void onVerifyEmail() {
        // Re-requests verification for the address currently in the field. It shares the spinner
        // and error handling with onSubmitEmail, but on success it only shows the dialog.
        if (progressBarDialog != null && !progressBarDialog.isShowing())
            progressBarDialog.show();

        // The text is sent as typed, without trim.
        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .resendVerificationEmail(loginPrefManager.getStringValue("Lang_code"),
                        etEmail.getText().toString())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        if (response.body() != null) {
                            // The server message is shown in a dialog, which stays until
                            // dismissed, rather than in a toast.
                            if (response.body().getResponse().getHttpCode() == 200) {
                                setAlertDialog(response.body().getResponse().getMessage());
                            } else {
                                Toast.makeText(ProfileActivity.this, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else
                            Toast.makeText(ProfileActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        if (progressBarDialog != null && progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        Toast.makeText(ProfileActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs after a successful profile update. It stores the current switch status, redraws the
     * header to match, and notifies local listeners.
     */
    private void profileDetailsChanged() {
        // Example: switch checked, so getDriverStatus returns "1", which is parsed to 1 and
        // stored. The branch below then shows online with an accept tint. With the switch off, 3
        // is stored and the offline branch runs.
        loginPrefManager.setDriverStatus(Integer.parseInt(getDriverStatus()));

        if (loginPrefManager.getDriverStatus() == 1) {
            profileStatus.setText(R.string.online);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(ProfileActivity.this, R.color.accept)));
            swDriverAvailability.setChecked(true);
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
        } else {
            profileStatus.setText(R.string.offline);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(ProfileActivity.this, R.color.reject)));
            swDriverAvailability.setChecked(false);
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.accept));
        }

        // Any receiver registered on this app's LocalBroadcastManager for this action gets the
        // intent. The extra carries a fixed string and no profile data.
        Intent i = new Intent("profileDetailsChanged");
        i.putExtra("msg", "dummy message");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);
    }

    /**
     * A modal dialog with a single OK button that only closes it. Used for successful email
     * requests.
     */
    private void setAlertDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Shared by the bank name and IBAN fields. Any edit reveals Save. Nothing hides Save again
     * except a successful newUpdateProfile.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            btnSave.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Copies the stored code into paymentMethod and sets the label and bank panel from it. The
     * server codes are listed in the comment below.
     */
    private void setPaymentMethod() {
//        1 = cash
//        2 = bank transfer
//        3 = stc pay
        paymentMethod = loginPrefManager.getPaymentMethod();
        // Example: a stored 2 shows the bank label and opens the bank panel. A stored 3 shows the
        // STC label with the panel hidden.
        switch (paymentMethod) {
            case 1:
                tvPaymentMethod.setText(R.string.pay_cash);
                llBankDetails.setVisibility(View.GONE);
                break;
            case 2:
                tvPaymentMethod.setText(R.string.pay_bank);
                llBankDetails.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvPaymentMethod.setText(R.string.pay_stc);
                llBankDetails.setVisibility(View.GONE);
                break;
            // Any other stored code, such as one never set, clears the label and hides the panel.
            // paymentMethod keeps that unknown value, so Save skips the bank checks.
            default:
                tvPaymentMethod.setText("");
                llBankDetails.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills every view from loginPrefManager and then attaches the listeners. Listeners are added
     * after the initial values are set, so loading does not reveal Submit or Save and does not
     * start an update call.
     */
    private void setValuesToProfile() {
        // Caching is off so a replaced picture at the same URL is fetched again. Both listener
        // methods hide the progress bar.
        Glide.with(this).load(loginPrefManager.getUserLoginImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still draw the error drawable, or the loaded
                        // image in onResourceReady.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .placeholder(R.drawable.nav_menu_empty_user_prof)
                .error(R.drawable.nav_menu_empty_user_prof)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(drivProfProfImageView);
        // Kept in fields because ProfileAPICall sends them back unchanged.
        firstName = loginPrefManager.getUserLoginFirstName();
        lastName = loginPrefManager.getUserLoginLastName();
        String fullName = firstName + " " + lastName;
        profileName.setText(fullName);
        // The driver_id string is a format pattern, and the stored driver id fills its
        // placeholder.
        profileDriverId.setText(String.format(getString(R.string.driver_id), loginPrefManager.getUserLoginDriverId()));

        // Status 1 means online. Any other stored value is treated as offline. This duplicates the
        // redraw in profileDetailsChanged.
        if (loginPrefManager.getDriverStatus() == 1) {
            profileStatus.setText(R.string.online);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(ProfileActivity.this, R.color.accept)));
            swDriverAvailability.setChecked(true);
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
        } else {
            profileStatus.setText(R.string.offline);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(ProfileActivity.this, R.color.reject)));
            swDriverAvailability.setChecked(false);
            tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(this, R.color.accept));
        }

        tvPhNo.setText(loginPrefManager.getMobileNumber());

        // The email starts read-only with Submit hidden. Only the edit icon unlocks it.
        etEmail.setText(loginPrefManager.getUserLoginEmail());
        etEmail.setEnabled(false);
        tvSubmitEmail.setVisibility(View.GONE);
        // Stored 0 means unverified, so Verify is offered. Any other value hides it.
        if (loginPrefManager.getIsEmailVerified() == 0)
            tvVerifyEmail.setVisibility(View.VISIBLE);
        else
            tvVerifyEmail.setVisibility(View.GONE);

        // Added after setText, so only user edits show Submit.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSubmitEmail.setVisibility(View.VISIBLE);
            }
        });

        // Set after the initial setChecked, so loading the stored status does not send an update.
        // Every later change recolors the labels and sends the profile.
        swDriverAvailability.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.accept));
                tvOffline.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            } else {
                tvOffline.setTextColor(ContextCompat.getColor(this, R.color.accept));
                tvAvailable.setTextColor(ContextCompat.getColor(this, R.color.disable_txt_color));
            }
            // The new state is not stored until the server answers 200. On failure the callbacks
            // reset the switch.
            ValidateProfileDetails();
        });

        // Hidden by default and shown only when there is no stored ID image URL.
        ivAdd.setVisibility(View.GONE);
        // With a stored URL, the card loads it, falling back to the card drawable.
        if (!TextUtils.isEmpty(loginPrefManager.getIdImage())) {
            Glide.with(this)
                    .load(loginPrefManager.getIdImage())
                    .placeholder(R.drawable.ic_blue_card)
                    .error(R.drawable.ic_blue_card)
                    .into(ivIdCard);
        } else
            ivAdd.setVisibility(View.VISIBLE);

        // Stored bank details prefill the fields even when they are hidden.
        if (!TextUtils.isEmpty(loginPrefManager.getBankName()))
            etBankName.setText(loginPrefManager.getBankName());

        if (!TextUtils.isEmpty(loginPrefManager.getIbanNum()))
            etIbanNo.setText(loginPrefManager.getIbanNum());

        // Attached after the prefill so loading stored values does not show Save.
        etBankName.addTextChangedListener(textWatcher);
        etIbanNo.addTextChangedListener(textWatcher);

        // Runs last, so paymentMethod holds the stored code before any click can read it.
        setPaymentMethod();
    }

    /**
     * One ButterKnife click handler dispatches on the view id. Both image picker buttons pass a
     * type that onActivityResult uses to route the result.
     */
    @OnClick({R.id.btn_change_password,
            R.id.btn_save,
            R.id.iv_back,
            R.id.driv_prof_add_prof_pic_btn,
            R.id.tv_payment_method,
            R.id.iv_add,
            R.id.tv_submit_email,
            R.id.iv_id_card,
            R.id.tv_verify_email,
            R.id.iv_email_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_password:
                startActivity(new Intent(ProfileActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.btn_save:
                // The Save checks run in order. Example: method 2 with a bank name and an IBAN of
                // "12345678" (8 characters) gets the length toast, and 9 or more characters
                // passes. Methods other than 2 skip both bank checks.
                if (paymentMethod == 2 && (TextUtils.isEmpty(etBankName.getText().toString().trim()) ||
                        TextUtils.isEmpty(etIbanNo.getText().toString().trim()))) {
                    showToast(getString(R.string.pls_enter_bank_details));
                } else if (paymentMethod == 2 && etIbanNo.getText().toString().trim().length() < 9) {
                    showToast(getString(R.string.iban_length_validation));
                } else {
                    // An ID image is required, either already stored as a URL or newly picked in
                    // this session.
                    if (!TextUtils.isEmpty(loginPrefManager.getIdImage()) || idImageFile != null)
                        newUpdateProfile();
                    else
                        showToast(getString(R.string.pls_upload_id_image));
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.driv_prof_add_prof_pic_btn:
                // profileType sends the result to onPhotosReturned, which uploads at once.
                EasyImage.openChooserWithGallery(this, getString(R.string.pick_image_intent_text),
                        GeneralUtils.profileType);
                break;
            case R.id.tv_payment_method:
                // The order of the list does not matter, because the callback compares the
                // selected text, not its position.
                List<String> itemList = new ArrayList<>();
                itemList.add(getString(R.string.pay_cash));
                itemList.add(getString(R.string.pay_bank));
                itemList.add(getString(R.string.pay_stc));
                // If the chosen text matches none of the three strings, the label changes but
                // paymentMethod keeps its old value.
                new DialogSelectionList(this, getString(R.string.preferred_payment_method), itemList, (position, id, selected) -> {
                    tvPaymentMethod.setText(selected);
                    if (selected.equals(getString(R.string.pay_cash))) {
                        paymentMethod = 1;
                        llBankDetails.setVisibility(View.GONE);
                    } else if (selected.equals(getString(R.string.pay_bank))) {
                        paymentMethod = 2;
                        llBankDetails.setVisibility(View.VISIBLE);
                    } else if (selected.equals(getString(R.string.pay_stc))) {
                        paymentMethod = 3;
                        llBankDetails.setVisibility(View.GONE);
                    }

                    // Save appears only when the choice differs from the stored code. Choosing the
                    // stored code again does not hide a Save that is already visible.
                    if (paymentMethod != loginPrefManager.getPaymentMethod())
                        btnSave.setVisibility(View.VISIBLE);
                }).show();
                break;
            case R.id.iv_add:
                EasyImage.openChooserWithGallery(this, getString(R.string.pick_image_intent_text), GeneralUtils.idType);
                break;
            case R.id.iv_id_card:
                // Opens a larger view only of the stored URL. A picked but unsaved ID image is not
                // shown.
                if (!TextUtils.isEmpty(loginPrefManager.getIdImage()))
                    new ImageViewPopUp(this, loginPrefManager.getIdImage()).show();
                break;
            case R.id.iv_email_edit:
                // Verify is hidden while editing. Submit appears only after the text actually
                // changes, through the email watcher.
                etEmail.setEnabled(true);
                tvVerifyEmail.setVisibility(View.GONE);
                break;
            case R.id.tv_verify_email:
                onVerifyEmail();
                break;
            case R.id.tv_submit_email:
                // Submit checks the address locally first. An invalid address shows the email
                // error and sends no request.
                if (isValidEmail(etEmail.getText().toString()))
                    onSubmitEmail();
                else
                    Toast.makeText(this, R.string.error_msg_Email, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
