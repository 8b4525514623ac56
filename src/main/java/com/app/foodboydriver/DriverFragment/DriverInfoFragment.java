/*
 * Runs the driver's profile screen: it fills the views from values stored in LoginPrefManager,
 * then lets the driver change availability, email, payment method, bank details, profile picture
 * and ID image. Edits to bank fields, payment method or ID image only reveal the save button, and
 * newUpdateProfile sends them when save is pressed. A change of availability or a new profile
 * picture goes through ValidateProfileDetails and is sent at once. Image picks start an EasyImage
 * chooser tagged with a type, and come back through onActivityResult. Replies are saved back to
 * LoginPrefManager only when the body's code is 200. The fields paymentMethod, prof_pic_file and
 * idImageFile carry the user's choices between clicks and the request builders.
 */
package com.app.foodboydriver.DriverFragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.R;
import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverActivities.ChangePasswordActivity;
import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.DriverPhotoPicker.DefaultCallback;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverResponseModel.ChangePassword;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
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
 * Fragment holding the driver's profile form; all view fields below are bound by ButterKnife in
 * onCreateView and are usable only after that bind.
 */
public class DriverInfoFragment extends Fragment {

    private LoginPrefManager loginPrefManager;
    /**
     * Loaded once in setValuesToProfile and sent by ProfileAPICall; they are not edited on this
     * screen.
     */
    private String firstName, lastName;
    /**
     * Holds 1, 2 or 3, matching the three dialog entries in order (cash, bank, pay_stc). It stays
     * -1 until setPaymentMethod copies the stored value, so a stored value outside 1..3 also keeps
     * it outside that range.
     */
    private int paymentMethod = -1;
    /**
     * Set only by onPhotosReturned and never reset. Once it is non-null, every later availability
     * toggle also takes the with-picture request and sends this file again.
     */
    private File prof_pic_file;
    /**
     * Set only by onIdImageReturned. When non-null it meets the ID-image check on save even with
     * no stored ID image, and newUpdateProfile sends it as the id_image part.
     */
    private File idImageFile;
    /**
     * Shared by newUpdateProfile, onSubmitEmail and onVerifyEmail; each one shows it only if it is
     * not already showing and dismisses it only if it is.
     */
    private DDProgressBarDialog progressBarDialog;

    @BindView(R.id.driv_prof_prof_image_view)
    CircleImageView drivProfProfImageView;
    @BindView(R.id.profile_name)
    TextView profileName;
    @BindView(R.id.profile_status)
    TextView profileStatus;
    @BindView(R.id.profile_driver_id)
    TextView profileDriverId;
    @BindView(R.id.iv_profile_status)
    ImageView ivProfileStatus;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.sw_driver_availability)
    Switch swDriverAvailability;
    @BindView(R.id.tv_ph_no)
    TextView tvPhNo;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_email_edit)
    ImageView ivEmailEdit;
    @BindView(R.id.tv_verify_email)
    TextView tvVerifyEmail;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.et_iban_no)
    EditText etIbanNo;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.ll_bank_details)
    LinearLayout llBankDetails;
    @BindView(R.id.iv_id_card)
    ImageView ivIdCard;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_submit_email)
    TextView tvSubmitEmail;
    @BindView(R.id.image_progressBar)
    ProgressBar imageProgressBar;

    /**
     * Shared by the bank name and IBAN fields: any edit to either one reveals the save button.
     * Only afterTextChanged does anything.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);
        // Must run before setValuesToProfile, which writes to every bound view.
        ButterKnife.bind(this, view);
        loginPrefManager = new LoginPrefManager(getActivity());
        progressBarDialog = new DDProgressBarDialog(getActivity());
        // Configures EasyImage before any chooser can open. Multiple pick is off, so the handlers
        // read only list.get(0).
        EasyImage.configuration(getActivity())
                .setImagesFolderName("FoodBoyDriver")
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
        // Fills the views first and then attaches the listeners, so loading stored values does not
        // trigger an update.
        setValuesToProfile();
        return view;
    }

    @OnClick({R.id.tv_verify_email, R.id.tv_payment_method, R.id.iv_email_edit, R.id.iv_id_card, R.id.iv_add,
            R.id.tv_submit_email, R.id.btn_change_password, R.id.driv_prof_add_prof_pic_btn, R.id.btn_save})
    public void onViewClicked(View view) {
        // One handler serves all nine clickable ids listed in the annotation.
        switch (view.getId()) {
            case R.id.iv_email_edit:
                // Unlocks the email field. Its watcher then shows the submit link on the first
                // change, and the verify link is hidden while editing.
                etEmail.setEnabled(true);
                tvVerifyEmail.setVisibility(View.GONE);
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.driv_prof_add_prof_pic_btn:
                // The last argument tags the request, and onImagesPicked gets it back as type to
                // tell a profile picture from an ID image.
                EasyImage.openChooserWithGallery(getActivity(), getString(R.string.pick_image_intent_text) + "", GeneralUtils.profileType);
                break;
            case R.id.iv_add:
                EasyImage.openChooserWithGallery(getActivity(), getString(R.string.pick_image_intent_text) + "", GeneralUtils.idType);
                break;
            case R.id.tv_payment_method:
                List<String> items = new ArrayList<>();
                items.add(getString(R.string.pay_cash));
                items.add(getString(R.string.pay_bank));
                items.add(getString(R.string.pay_stc));
                // The dialog hands back the chosen label, and the code is found by comparing that
                // text with the same string resources. A label matching none of them leaves
                // paymentMethod unchanged.
                new DialogSelectionList(getActivity(), getString(R.string.preferred_payment_method), items, (position, id, selected) -> {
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
                    // Save appears only when the choice differs from the stored one. For example,
                    // stored 1 and picking bank gives 2, so save shows. Picking the stored method
                    // again does not hide save if it is already visible.
                    if (paymentMethod != loginPrefManager.getPaymentMethod()) {
                        btnSave.setVisibility(View.VISIBLE);
                    }
                }).show();
                break;
            case R.id.iv_id_card:
                // Opens the viewer only for a stored ID image URL; an ID image that was picked but
                // not yet saved is not shown here.
                if (!TextUtils.isEmpty(loginPrefManager.getIdImage())) {
                    new ImageViewPopUp(getActivity(), loginPrefManager.getIdImage()).show();
                }
                break;
            case R.id.tv_verify_email:
                onVerifyEmail();
                break;
            case R.id.tv_submit_email:
                // Empty or malformed text shows a toast and sends nothing.
                if (isValidEmail(etEmail.getText().toString())) {
                    onSubmitEmail();
                } else {
                    Toast.makeText(getActivity(), R.string.error_msg_Email, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_save:
                // Checks run in order. Bank name and IBAN are required only for method 2, and the
                // IBAN must then have at least 9 characters after trimming, so an 8-character IBAN
                // is rejected. An ID image is required, stored or newly picked. Only then is the
                // update sent.
                if (paymentMethod == 2 && (TextUtils.isEmpty(etBankName.getText().toString().trim()) || TextUtils.isEmpty(etIbanNo.getText().toString().trim()))) {
                    showToast(getString(R.string.pls_enter_bank_details));
                } else if (paymentMethod == 2 && etIbanNo.getText().toString().trim().length() < 9) {
                    showToast(getString(R.string.iban_length_validation));
                } else if (TextUtils.isEmpty(loginPrefManager.getIdImage()) && idImageFile == null) {
                    showToast(getString(R.string.pls_upload_id_image));
                } else {
                    newUpdateProfile();
                }
                break;
        }
    }


    /**
     * Sends names, phone, email and availability as plain form fields. Only a body code of 200
     * persists the new status and broadcasts the change. A 400 shows the server message, a failed
     * call shows an error and puts the switch back, and any other outcome is only logged.
     */
    private void ProfileAPICall() {
        try {
            // Sends firstName and lastName from preferences, the phone from its label, and the
            // trimmed email field. getDriverStatus also recolours the availability labels as it
            // builds the status.
            Webdata.getRetrofit().create(APIService.class).update_profile(loginPrefManager.getStringValue("Lang_code"),
                    loginPrefManager.getUserLoginDriverId(), firstName.trim(), lastName.trim(), tvPhNo.getText().toString(),
                    "M", etEmail.getText().toString().trim(), "Riyadh", getDriverStatus(),
                    loginPrefManager.getUserLoginToken()).enqueue(new Callback<ChangePassword>() {
                @Override
                public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                    try {
                        // The branch uses the code inside the body, not the HTTP status, so a
                        // reply with no body falls through silently.
                        if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                            showToast(response.body().getResponse().getMessage());
                            profileDetailsChanged();
                        } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {
                            showToast(response.body().getResponse().getMessage());
                        }
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                    Log.e("Exception", "" + t.getMessage());
                    showToast(getString(R.string.sorry_error));
                    swDriverAvailability.setChecked(loginPrefManager.getDriverStatus() == 1);
                }
            });
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Multipart update carrying only language, status, token and the image. Names and email are
     * not sent on this path, and any exception while building or sending is only logged.
     */
    private void ProfileWithPicApiCall() {
        try {
            if (prof_pic_file.exists() || prof_pic_file.canRead()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), prof_pic_file);
                MultipartBody.Part body_img_file = MultipartBody.Part.createFormData("profile_image", prof_pic_file.getName(), requestFile);
                RequestBody Driver_LangCode = RequestBody.create(MediaType.parse("multipart/form-data"),
                        loginPrefManager.getStringValue("Lang_code") + "");
                RequestBody Driver_Status = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverStatus());
                RequestBody Driver_Token = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getUserLoginToken());
                Webdata.getRetrofit().create(APIService.class).update_profile_with_pic(Driver_LangCode, Driver_Status,
                        Driver_Token, body_img_file).enqueue(new Callback<ChangePassword>() {

                    @Override
                    public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                        try {
                            Log.e("onResponse", " with pic" + response.raw().toString());
                            if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                                // Stores the server's image URL so the next setValuesToProfile
                                // loads that copy rather than the local file.
                                loginPrefManager.setUserLoginImg(response.body().getResponse().getData().getImage());
                                profileDetailsChanged();
                            } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {
                                showToast(response.body().getResponse().getMessage());
                            }
                        } catch (Exception e) {
                            Log.e("Exception", "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                        Log.e("onfailure", ": " + t.getMessage());
                        showToast(getString(R.string.sorry_error));
                        swDriverAvailability.setChecked(loginPrefManager.getDriverStatus() == 1);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /**
     * Picks the request: the multipart one once a profile picture has been chosen, otherwise the
     * plain form one.
     */
    private void ValidateProfileDetails() {
        if (prof_pic_file != null) {
            ProfileWithPicApiCall();
        } else {
            ProfileAPICall();
        }
    }

    /**
     * Returns "1" when the switch is on and "3" when it is off, and recolours both labels on every
     * call, so each request builder also refreshes them. profileDetailsChanged parses this result,
     * so the stored status becomes 1 or 3.
     */
    private String getDriverStatus() {
        if (swDriverAvailability.isChecked()) {
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            return "1";
        } else {
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
            return "3";
        }
    }


    /**
     * Empty or null text fails before the pattern is run; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds the multipart save request from the current fields and paymentMethod. The progress
     * dialog stays up until either callback dismisses it.
     */
    private void newUpdateProfile() {
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }
        MultipartBody.Part body = null;
        // body stays null when no new ID image has been picked in this session.
        if (idImageFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), idImageFile);
            body = MultipartBody.Part.createFormData("id_image", idImageFile.getName(), requestFile);
        }
        RequestBody Driver_LangCode = RequestBody.create(MediaType.parse("multipart/form-data"),
                loginPrefManager.getStringValue("Lang_code"));
        RequestBody Driver_Status = RequestBody.create(MediaType.parse("multipart/form-data"), getDriverStatus());
        RequestBody Driver_Token = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getUserLoginToken());

        RequestBody sponsor_name = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getSponsorName());

        // Sent as text, for example "2" for bank.
        RequestBody pay_method = RequestBody.create(MediaType.parse("multipart/form-data"), paymentMethod + "");
        // Bank name and IBAN are sent as empty strings unless the method is bank, so choosing cash
        // or pay_stc sends them blank.
        RequestBody bank_name = paymentMethod == 2 ? RequestBody.create(MediaType.parse("multipart/form-data"), etBankName.getText().toString().trim())
                : RequestBody.create(MediaType.parse("multipart/form-data"), "");
        RequestBody iban_no = RequestBody.create(MediaType.parse("multipart/form-data"), paymentMethod == 2 ? etIbanNo.getText().toString().trim() : "");

        Webdata.getRetrofit().create(APIService.class).update_profile(Driver_LangCode, Driver_Status, pay_method, bank_name, iban_no,
                Driver_Token, sponsor_name, body).enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                Log.e("onResponse", "update_profile: " + response.raw().toString());
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                if (response.body() != null && response.body().getResponse().getHttpCode() == 200) {
                    showToast(response.body().getResponse().getMessage());
                    // Stores the method first, because setPaymentMethod reads it back from
                    // preferences to reset the label and the bank section.
                    loginPrefManager.setPaymentMethod(paymentMethod);
                    setPaymentMethod();
                    btnSave.setVisibility(View.GONE);
                    // The add icon hides after success because the server now holds an ID image;
                    // the preview is reloaded from the returned URL.
                    ivAdd.setVisibility(View.GONE);
                    Glide.with(getActivity()).load(response.body().getResponse().getData().getIdImage())
                            .placeholder(R.drawable.ic_blue_card)
                            .error(R.drawable.ic_blue_card)
                            .into(ivIdCard);
                    loginPrefManager.setIdImage(response.body().getResponse().getData().getIdImage());
                    // Bank name and IBAN are stored from the current field text, whatever the
                    // chosen method.
                    loginPrefManager.setBankName(etBankName.getText().toString().trim());
                    loginPrefManager.setIbanNum(etIbanNo.getText().toString().trim());
                } else if (response.body() != null && response.body().getResponse().getHttpCode() == 400) {
                    showToast(response.body().getResponse().getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                // A failed call only dismisses the dialog; save stays visible, so the user can
                // press it again.
                Log.e("onFailure", "update_profile: " + t.getMessage());
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
            }
        });

    }

    /**
     * Shows a local preview of the first picked file with caching off and reveals save; nothing is
     * uploaded until save passes its checks.
     */
    private void onIdImageReturned(List<File> list) {
        Log.e("onIdImageReturned", "" + list.get(0).getAbsolutePath());
        btnSave.setVisibility(View.VISIBLE);
        idImageFile = list.get(0).getAbsoluteFile();
        GlideApp.with(getActivity()).load(list.get(0).getAbsoluteFile())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivIdCard);
    }

    /**
     * Unlike the ID image, a new profile picture is sent at once, because prof_pic_file is set
     * before ValidateProfileDetails runs.
     */
    private void onPhotosReturned(List<File> list) {
        Log.e("onPhotosReturned", "" + list.get(0).getAbsolutePath());
        prof_pic_file = list.get(0).getAbsoluteFile();
        GlideApp.with(getActivity()).load(list.get(0).getAbsoluteFile())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(drivProfProfImageView);
        ValidateProfileDetails();
    }

    /**
     * Sends the email text as typed, untrimmed, with the token passed to getRetrofit. A 200 marks
     * the email unverified, locks the field and swaps the submit link for the verify link. Other
     * codes show the server message, and a missing body or a failed call shows a fixed error.
     */
    private void onSubmitEmail() {
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }
        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .changeEmail(loginPrefManager.getStringValue("Lang_code"), etEmail.getText().toString()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getResponse().getHttpCode() == 200) {
                        setAlertDialog(response.body().getResponse().getMessage());
                        loginPrefManager.setEmailVerified(0);
                        etEmail.setEnabled(false);
                        tvSubmitEmail.setVisibility(View.GONE);
                        tvVerifyEmail.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(getActivity(), response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to resend verification for the address now in the field. Only messages
     * result; no stored state changes.
     */
    private void onVerifyEmail() {
        if (progressBarDialog != null && !progressBarDialog.isShowing()) {
            progressBarDialog.show();
        }
        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .resendVerificationEmail(loginPrefManager.getStringValue("Lang_code"), etEmail.getText().toString()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                if (response.body() != null) {
                    if (response.body().getResponse().getHttpCode() == 200) {
                        setAlertDialog(response.body().getResponse().getMessage());
                    } else {
                        Toast.makeText(getActivity(), response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                Toast.makeText(getActivity(), "Internal Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the status from the switch, redraws the status header to match, and tells other
     * screens through a local broadcast named "profileDetailsChanged".
     */
    private void profileDetailsChanged() {
        loginPrefManager.setDriverStatus(Integer.parseInt(getDriverStatus()));
        if (loginPrefManager.getDriverStatus() == 1) {
            profileStatus.setText(R.string.online);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.accept)));
            // CompoundButton notifies its listener only when the checked state actually changes,
            // so this call sends no further update when the switch already shows this value.
            swDriverAvailability.setChecked(true);
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
        } else {
            profileStatus.setText(R.string.offline);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.reject)));
            swDriverAvailability.setChecked(false);
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
        }
        Intent intent = new Intent("profileDetailsChanged");
        intent.putExtra("msg", "dummy message");
        // Receivers are registered elsewhere; the "msg" extra is a fixed string.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Plain dialog with an OK button that only closes it; used for the email replies with code
     * 200.
     */
    private void setAlertDialog(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Resets paymentMethod and its views from preferences. Any value outside 1..3, including -1,
     * shows an empty label and hides the bank section.
     */
    private void setPaymentMethod() {
        paymentMethod = loginPrefManager.getPaymentMethod();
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
            default:
                tvPaymentMethod.setText("");
                llBankDetails.setVisibility(View.GONE);
                break;
        }
    }

    private void setValuesToProfile() {

        // Both Glide callbacks hide the spinner. Returning false lets Glide still show the image
        // or the error drawable.
        Glide.with(getActivity()).load(loginPrefManager.getUserLoginImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageProgressBar.setVisibility(View.GONE);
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
        firstName = loginPrefManager.getUserLoginFirstName();
        lastName = loginPrefManager.getUserLoginLastName();
        String name = firstName + " " + lastName;
        profileName.setText(name);
        // Fills the driver id into the driver_id format string.
        profileDriverId.setText(String.format(getString(R.string.driver_id), loginPrefManager.getUserLoginDriverId()));
        // The switch is set here, before its listener is attached further down, so showing the
        // stored status sends no update.
        if (loginPrefManager.getDriverStatus() == 1) {
            profileStatus.setText(R.string.online);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.accept)));
            swDriverAvailability.setChecked(true);
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
        } else {
            profileStatus.setText(R.string.offline);
            ImageViewCompat.setImageTintList(ivProfileStatus, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.reject)));
            swDriverAvailability.setChecked(false);
            tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
        }

        tvPhNo.setText(loginPrefManager.getMobileNumber());
        etEmail.setText(loginPrefManager.getUserLoginEmail());
        // The field stays locked and the submit link hidden until the edit icon is pressed.
        etEmail.setEnabled(false);
        tvSubmitEmail.setVisibility(View.GONE);
        if (loginPrefManager.getIsEmailVerified() == 0) {
            tvVerifyEmail.setVisibility(View.VISIBLE);
        } else {
            tvVerifyEmail.setVisibility(View.GONE);
        }
        // Any change, even retyping the same address, shows the submit link; it is hidden again
        // only after a 200 from changeEmail.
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


        // Every user toggle sends a profile update straight away. If the call fails, the switch
        // goes back to the stored status, which sends that status once more.
        swDriverAvailability.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
                tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            } else {
                tvOffline.setTextColor(ContextCompat.getColor(getActivity(), R.color.accept));
                tvAvailable.setTextColor(ContextCompat.getColor(getActivity(), R.color.disable_txt_color));
            }
            ValidateProfileDetails();
        });

        // The add icon is hidden by default and shown only when no ID image URL is stored.
        ivAdd.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(loginPrefManager.getIdImage())) {
            Glide.with(getActivity()).load(loginPrefManager.getIdImage())
                    .placeholder(R.drawable.ic_blue_card)
                    .error(R.drawable.ic_blue_card)
                    .into(ivIdCard);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(loginPrefManager.getBankName()))
            etBankName.setText(loginPrefManager.getBankName());

        if (!TextUtils.isEmpty(loginPrefManager.getIbanNum()))
            etIbanNo.setText(loginPrefManager.getIbanNum());
        // Attached after the prefill above, so loading the stored bank details does not reveal
        // save.
        etBankName.addTextChangedListener(textWatcher);
        etIbanNo.addTextChangedListener(textWatcher);
        // Runs last so that paymentMethod holds the stored value before any save can be pressed.
        setPaymentMethod();

    }


    /**
     * All messages shown through here use the long duration.
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // A cancelled camera capture can leave a file behind, and it is deleted here;
                // cancelled gallery picks need nothing.
                if (source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getActivity());
                    if (photoFile != null)
                        photoFile.delete();
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                // Picker errors are only printed; the user sees no message.
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.e("rxjava", "type" + type);
                // Results of any other type are ignored.
                if (type == GeneralUtils.profileType) {
                    onPhotosReturned(imageFiles);
                } else if (type == GeneralUtils.idType) {
                    onIdImageReturned(imageFiles);
                }
            }

        });
    }

}
