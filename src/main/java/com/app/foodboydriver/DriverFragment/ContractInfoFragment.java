/*
 * Lets a driver view and edit contract profile details (nationality, vehicle type and serial,
 * sponsor, Hijri dates, gender, city and a map address) and attach licence, medical and vehicle
 * images. onCreateView reads the optional FROM argument and fills the form from LoginPrefManager.
 * Each picker, edit or image then updates a label and the matching id, coordinate or file field,
 * and re-enables Save. Save runs validateForm, then saveProfile posts the text fields and, when
 * any picked image file is held, chains into uploadDriverImages. A non-empty FROM value marks a
 * registration flow: it hides the licence and expiry inputs, skips their checks and ends on
 * RegistrationSuccessActivity.
 */
package com.app.foodboydriver.DriverFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverActivities.MapsActivity;
import com.app.foodboydriver.DriverActivities.RegistrationSuccessActivity;
import com.app.foodboydriver.DriverPhotoPicker.DefaultCallback;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.GeneralUtils;
import com.app.foodboydriver.Utils.dialog.DialogApiSelectionList;
import com.app.foodboydriver.Utils.dialog.DialogSelectionList;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContractInfoFragment extends Fragment {


    @BindView(R.id.ll_driver_licence)
    LinearLayout llDriverLicence;
    @BindView(R.id.tv_expiry_date_head)
    TextView tvExpiryDateHead;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_nationality)
    TextView tvNationality;
    @BindView(R.id.tv_type_of_vehicle)
    TextView tvTypeOfVehicle;
    @BindView(R.id.et_serial_of_vehicle)
    EditText etSerialOfVehicle;
    @BindView(R.id.et_sponsor_name)
    EditText etSponsorName;
    @BindView(R.id.tv_dob)
    TextView tvDob;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    private LoginPrefManager loginPrefManager;
    @BindView(R.id.iv_photo_of_vehicle)
    ImageView ivPhotoOfVehicle;
    @BindView(R.id.iv_driver_licence)
    ImageView ivDriverLicence;
    @BindView(R.id.iv_medical_examination)
    ImageView ivMedicalExamination;
    /**
     * Holds the GeneralUtils.FROM argument, or null when no arguments were passed. A non-empty
     * value changes which rows are visible, which fields validateForm requires, and the navigation
     * after a successful save.
     */
    private String from;

    /**
     * Compressed image files chosen in this session, with null meaning nothing new was picked for
     * that slot. If any one is non-null, a successful saveProfile is followed by
     * uploadDriverImages.
     */
    private File driverLicenceFile;
    private File medicalFile;
    private File vehiclePhotoFile;

    /**
     * -1 means no selection. validateForm rejects the form while any of these is still -1, so
     * saveProfile never sends it. setProfileData overwrites them with the stored ids.
     */
    private int nationalityId = -1, vehicleTypeId = -1, cityId = -1;
    /**
     * Coordinates of the contact address, 0 when unknown. saveProfile sends them as strings, and
     * they are passed to MapsActivity as the starting position.
     */
    private double latitude = 0, longitude = 0;

    /**
     * Compresses an image asynchronously with Luban and hands a file to the callback on both the
     * success and the error path. The caller therefore gets an image to preview and upload either
     * way, but only after the launch completes.
     */
    private void compressFile(Context context, File file, OnImageCompress onImageCompress) {

        Log.d("rxjava", "file: " + GeneralUtils.getFileSizeString(file.length()));

        Luban.compress(context, file)
                .putGear(3)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.d("rxjava", "onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d("rxjava", "compressedFile: " + GeneralUtils.getFileSizeString(file.length()));
                        onImageCompress.onCompress(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Fall back to the original file when compression fails
                        Log.d("rxjava", "onError " + e.getMessage());
                        onImageCompress.onCompress(file);
                    }
                });
    }

    /**
     * Receives the file produced by compressFile; the lambdas in onImagesPicked store it in the
     * matching slot field.
     */
    private interface OnImageCompress {
        void onCompress(File file);
    }

    /**
     * Greys out Save after a successful save. It stays disabled until a picker, text edit, image
     * pick or setAddress calls enableBtn.
     */
    private void disableBtn() {
        btnSave.setEnabled(false);
        btnSave.setBackgroundResource(R.drawable.disable_btn);
    }

    private void enableBtn() {
        btnSave.setEnabled(true);
        btnSave.setBackgroundResource(R.drawable.sign_in_button);
    }

    /**
     * Re-enables Save on any edit to the serial or sponsor fields; of its three callbacks, only
     * afterTextChanged acts.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            enableBtn();
        }

    }

    /**
     * Sends all text fields in one request. Ids and coordinates go as strings, so cityId 12
     * becomes "12" and latitude 0 becomes "0.0". Dates are sent exactly as shown in their labels.
     */
    private void saveProfile() {
        DDProgressBarDialog progressBarDialog = new DDProgressBarDialog(getActivity());
        progressBarDialog.show();

        String lang_code = loginPrefManager.getStringValue("Lang_code");
        String driverStatus = String.valueOf(loginPrefManager.getDriverStatus());
        String vehicleTypeId = String.valueOf(this.vehicleTypeId);
        String nationalityId = String.valueOf(this.nationalityId);
        String vehicleSerial = etSerialOfVehicle.getText().toString().trim();
        String sponsorName = etSponsorName.getText().toString().trim();
        String memberDob = tvDob.getText().toString().trim();
        // Any gender label other than the male string maps to "F"; validateForm has already
        // rejected an empty label.
        String gender = tvGender.getText().toString().trim().equals(getString(R.string.hint_male)) ? "M" : "F";
        String cityId = String.valueOf(this.cityId);
        String address = tvContactAddress.getText().toString().trim();
        String latitude = String.valueOf(this.latitude);
        String longitude = String.valueOf(this.longitude);
        String licenseExpiry = tvExpiryDate.getText().toString().trim();

        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .driverUpdateProfile(lang_code, driverStatus, vehicleTypeId, nationalityId,
                        vehicleSerial, sponsorName, memberDob, gender, cityId, address,
                        latitude, longitude, licenseExpiry)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        Log.e("rxjava", "driverUpdateProfile onResponse : " + response.raw().toString());
                        // The isShowing check lets both callbacks dismiss the dialog without
                        // acting on one that is already gone.
                        if (progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        if (response.body() != null) {
                            if (response.body().getResponse().getHttpCode() == 200) {
                                Log.d("rxjava", "driverUpdateProfile: " + response.body().getResponse().getMessage());
                                // Images go in a second request. When none were picked, this
                                // response completes the save. Otherwise the toast and navigation
                                // are left to uploadDriverImages, so they happen once.
                                if (driverLicenceFile == null && vehiclePhotoFile == null && medicalFile == null) {
                                    GeneralUtils.showToast(getActivity(), response.body().getResponse().getMessage());
                                    disableBtn();
                                    // Registration flow only: open the success screen with its
                                    // message, and finish the host activity so it leaves the back
                                    // stack.
                                    if (!TextUtils.isEmpty(from) && getActivity() != null) {
                                        Intent intent = new Intent(getActivity(), RegistrationSuccessActivity.class);
                                        intent.putExtra("contract_msg", getString(R.string.reg_success_msg));
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                } else {
                                    uploadDriverImages();
                                }
                            } else if (response.body().getResponse().getHttpCode() == 400) {
                                Log.d("rxjava", ": " + response.body().getResponse().getMessage());
                                GeneralUtils.showToast(getActivity(), response.body().getResponse().getMessage());
                            }
                        }
                    }

                    // A network failure only logs and closes the dialog; the form keeps its values
                    // and Save stays enabled for a retry.
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        Log.e("rxjava", "onFailure: " + t.getMessage());
                        if (progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Each picker calls enableBtn from its own callback, not here, so opening a dialog and
     * cancelling it leaves Save as it was.
     */
    @OnClick({R.id.iv_driver_licence_add, R.id.iv_medical_examination_add, R.id.iv_photo_of_vehicle_add,
            R.id.tv_nationality, R.id.tv_type_of_vehicle, R.id.tv_dob, R.id.tv_expiry_date, R.id.tv_gender,
            R.id.tv_city, R.id.tv_contact_address, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_driver_licence_add:

                // The type comes back in onImagesPicked and decides which image slot is filled.
                EasyImage.openChooserWithGallery(getActivity(), "" + getString(R.string.pick_image_intent_text), GeneralUtils.licenceType);
                break;

            case R.id.iv_medical_examination_add:

                EasyImage.openChooserWithGallery(getActivity(), "" + getString(R.string.pick_image_intent_text), GeneralUtils.medicalType);
                break;

            case R.id.iv_photo_of_vehicle_add:

                EasyImage.openChooserWithGallery(getActivity(), "" + getString(R.string.pick_image_intent_text), GeneralUtils.vehiclePhotoType);
                break;

            case R.id.tv_nationality:

                (new DialogApiSelectionList(getActivity(), getString(R.string.nationality), (id, position, name) -> {
                    // The id is what validateForm checks and saveProfile sends; the name only
                    // updates the visible label.
                    nationalityId = id;
                    tvNationality.setText(name);
                    enableBtn();
                })).show();
                break;

            case R.id.tv_type_of_vehicle:

                (new DialogApiSelectionList(getActivity(), getString(R.string.type_of_vehicle), (id, position, name) -> {
                    vehicleTypeId = id;
                    tvTypeOfVehicle.setText(name);
                    enableBtn();
                })).show();
                break;

            case R.id.tv_dob:

                if (getActivity() != null) {
                    // The picker opens on today's date in the Umm al-Qura calendar, read from the
                    // UmmalquraCalendar fields.
                    UmmalquraCalendar now = new UmmalquraCalendar();
                    HijriDatePickerDialog datePickerDialog = HijriDatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                        String day = GeneralUtils.numModifier(dayOfMonth);
                        // monthOfYear is zero-based, so month index 8 becomes 9 before
                        // numModifier. The label then reads day-month-year joined by hyphens, and
                        // saveProfile sends it unchanged.
                        String month = GeneralUtils.numModifier(monthOfYear + 1);

                        String date = day + "-" + month + "-" + year;
                        tvDob.setText(date);
                        enableBtn();
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    // HijriDatePickerDialog is shown through the activity's framework
                    // FragmentManager returned by getFragmentManager, not through this fragment's
                    // support manager.
                    datePickerDialog.show(getActivity().getFragmentManager(), "HijriDatePickerDialog");
                }
                break;

            case R.id.tv_expiry_date:

                if (getActivity() != null) {
                    UmmalquraCalendar now = new UmmalquraCalendar();
                    // Same picker as for the birth date, but the result fills the licence expiry
                    // label.
                    HijriDatePickerDialog datePickerDialog = HijriDatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                        String day = GeneralUtils.numModifier(dayOfMonth);
                        String month = GeneralUtils.numModifier(monthOfYear + 1);

                        String date = day + "-" + month + "-" + year;
                        tvExpiryDate.setText(date);
                        enableBtn();
                    }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show(getActivity().getFragmentManager(), "HijriDatePickerDialog");
                }
                break;

            case R.id.tv_gender:

                // The choices are the localised male and female strings. saveProfile compares the
                // label with the male string to decide between M and F, so the two places must use
                // the same resource.
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.hint_male));
                list.add(getString(R.string.hint_female));

                (new DialogSelectionList(getActivity(), getString(R.string.gender), list, (id, position, name) -> {
                    tvGender.setText(name);
                    enableBtn();
                })).show();
                break;

            case R.id.tv_city:

                (new DialogApiSelectionList(getActivity(), getString(R.string.city), (id, position, name) -> {
                    cityId = id;
                    tvCity.setText(name);
                    enableBtn();
                })).show();

                break;

            case R.id.tv_contact_address:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MapsActivity.class);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    // Started on the host activity, so the map's result reaches the activity's
                    // onActivityResult rather than this fragment's. The map opens at the current
                    // coordinates.
                    getActivity().startActivityForResult(intent, GeneralUtils.MAP_REQUEST_CODE);
                }
                break;

            case R.id.btn_save:

                // Nothing is sent unless every rule passes; validateForm shows its own alert on
                // failure.
                if (validateForm()) {
                    saveProfile();
                }

                break;
        }
    }

    /**
     * Fills the form from values stored in LoginPrefManager, then restores the ids and
     * coordinates. An untouched form therefore passes validation and resubmits the stored
     * selections.
     */
    private void setProfileData() {
        tvNationality.setText(loginPrefManager.getNationalityName());
        tvTypeOfVehicle.setText(loginPrefManager.getVehicleName());
        etSerialOfVehicle.setText(loginPrefManager.getVehicleSerial());
        etSponsorName.setText(loginPrefManager.getSponsorName());
        tvDob.setText(loginPrefManager.getDateOfBirth());
        // A stored "M" shows the male label; any other stored value shows the female label.
        tvGender.setText(loginPrefManager.getGender().equals("M") ? R.string.hint_male : R.string.hint_female);
        tvCity.setText(loginPrefManager.getCityNameNew());
        tvContactAddress.setText(loginPrefManager.getAddressString());
        tvExpiryDate.setText(loginPrefManager.getIdExpiryDate());

        // The registration flow hides the licence image block and the expiry date row.
        // validateForm skips both checks under the same condition.
        if (!TextUtils.isEmpty(from)) {
            llDriverLicence.setVisibility(View.GONE);
            tvExpiryDate.setVisibility(View.GONE);
            tvExpiryDateHead.setVisibility(View.GONE);
        }

        // Stored images load only when a value exists, with both Glide caches bypassed, so each
        // load reads the source again instead of a cached copy.
        if (getActivity() != null && !TextUtils.isEmpty(loginPrefManager.getDriverLicense()))
            GlideApp.with(getActivity())
                    .load(loginPrefManager.getDriverLicense())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivDriverLicence);

        if (getActivity() != null && !TextUtils.isEmpty(loginPrefManager.getVehiclePhoto()))
            GlideApp.with(getActivity())
                    .load(loginPrefManager.getVehiclePhoto())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivPhotoOfVehicle);

        if (getActivity() != null && !TextUtils.isEmpty(loginPrefManager.getMedicalExamination()))
            GlideApp.with(getActivity())
                    .load(loginPrefManager.getMedicalExamination())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(ivMedicalExamination);

        nationalityId = loginPrefManager.getNationalityId();
        vehicleTypeId = loginPrefManager.getVehicleTypeId();
        cityId = loginPrefManager.getCityId();
        // An empty stored coordinate becomes 0; otherwise the text is parsed, so "24.71" gives
        // 24.71.
        latitude = TextUtils.isEmpty(loginPrefManager.getAddressLat()) ? 0 : Double.parseDouble(loginPrefManager.getAddressLat());
        longitude = !TextUtils.isEmpty(loginPrefManager.getAddressLng()) ?
                Double.parseDouble(loginPrefManager.getAddressLng()) : 0;

        // Watchers are attached after the prefill above, so setting the stored text does not
        // re-enable Save; only later edits do.
        etSerialOfVehicle.addTextChangedListener(new MyTextWatcher());
        etSponsorName.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Modal warning with a single OK button that only dismisses it.
     */
    private void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Builds a multipart part only for slots that hold a file and passes null for the rest. The
     * profile photo and document parts are null on every call from here.
     */
    private void uploadDriverImages() {
        DDProgressBarDialog progressBarDialog = new DDProgressBarDialog(getActivity());
        progressBarDialog.show();

        MultipartBody.Part driverLicenceImageBody = null, medicalExamImageBody = null,
                vehiclePhotoImageBody = null, profilePhotoImage = null, uploadDocument = null;

        if (driverLicenceFile != null) {
            // The part uses the compressed file's own name as its filename under the
            // driver_license field.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), driverLicenceFile);
            driverLicenceImageBody = MultipartBody.Part.createFormData("driver_license", driverLicenceFile.getName(), requestFile);
        }

        if (medicalFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), medicalFile);
            medicalExamImageBody = MultipartBody.Part.createFormData("medical_examination", medicalFile.getName(), requestFile);
        }

        if (vehiclePhotoFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), vehiclePhotoFile);
            vehiclePhotoImageBody = MultipartBody.Part.createFormData("vehicle_photo", vehiclePhotoFile.getName(), requestFile);
        }

        String lang_code = loginPrefManager.getStringValue("Lang_code");
        // The language code is wrapped as a RequestBody so it travels as a plain multipart field
        // beside the images.
        RequestBody langCode = RequestBody.create(MediaType.parse("multipart/form-data"), lang_code);


        Webdata.getRetrofit(loginPrefManager.getUserLoginToken()).create(APIService.class)
                .driverUpload(langCode, driverLicenceImageBody, medicalExamImageBody,
                        vehiclePhotoImageBody, profilePhotoImage, uploadDocument)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        Log.e("rxjava", "driverUpload onResponse: " + response.raw().toString());

                        if (progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                        if (response.body() != null) {
                            // Mirrors the no-image branch of saveProfile: toast, disable Save and,
                            // in the registration flow, open the success screen and finish.
                            if (response.body().getResponse().getHttpCode() == 200) {
                                Log.d("rxjava", "driverUpload: " + response.body().getResponse().getMessage());
                                GeneralUtils.showToast(getActivity(), response.body().getResponse().getMessage());
                                disableBtn();
                                if (!TextUtils.isEmpty(from) && getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), RegistrationSuccessActivity.class);
                                    intent.putExtra("contract_msg", getString(R.string.reg_success_msg));
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } else if (response.body().getResponse().getHttpCode() == 400) {
                                Log.d("rxjava", ": " + response.body().getResponse().getMessage());
                                GeneralUtils.showToast(getActivity(), response.body().getResponse().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        Log.e("rxjava", "onFailure: " + t.getMessage());
                        if (progressBarDialog.isShowing()) {
                            progressBarDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Checks every rule rather than stopping at the first, appending each failing field's label on
     * a new line. For example, an empty nationality plus serial "AB" gives the nationality label
     * and the valid-serial message in one alert. trim removes the leading newline before the alert
     * is shown.
     */
    private boolean validateForm() {
        boolean isValidated = true;
        String message = "";

        // A label alone is not enough: the id must also be set, since saveProfile sends the id,
        // not the name.
        if (TextUtils.isEmpty(tvNationality.getText().toString().trim()) || nationalityId == -1) {
            isValidated = false;
            message += "\n" + getString(R.string.nationality);
        }
        if (TextUtils.isEmpty(tvTypeOfVehicle.getText().toString().trim()) || vehicleTypeId == -1) {
            isValidated = false;
            message += "\n" + getString(R.string.type_of_vehicle);
        }
        // An empty serial reports the field name. A trimmed serial of one or two characters, such
        // as "AB", reports the length message instead, while "ABC" passes.
        if (TextUtils.isEmpty(etSerialOfVehicle.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.serial_of_vehicle);

        } else if (etSerialOfVehicle.getText().toString().trim().length() < 3) {
            isValidated = false;
            message += "\n" + getString(R.string.enter_valid_serial_vehicle);
        }
        if (TextUtils.isEmpty(etSponsorName.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.sponsor_name);
        }
        if (TextUtils.isEmpty(tvDob.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.dob);
        }
        if (TextUtils.isEmpty(tvGender.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.gender);
        }
        if (TextUtils.isEmpty(tvCity.getText().toString().trim()) || cityId == -1) {
            isValidated = false;
            message += "\n" + getString(R.string.city);
        }
        // The expiry date is required only outside the registration flow, matching the row hidden
        // in setProfileData.
        if (TextUtils.isEmpty(from) && TextUtils.isEmpty(tvExpiryDate.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.expiry_date);
        }
        if (TextUtils.isEmpty(tvContactAddress.getText().toString().trim())) {
            isValidated = false;
            message += "\n" + getString(R.string.contact_address);
        }
        // An image slot passes if a new file was picked or a stored image value exists. The
        // licence is required only outside registration and the vehicle photo in both flows; the
        // medical image is not checked.
        if (TextUtils.isEmpty(from) && driverLicenceFile == null && TextUtils.isEmpty(loginPrefManager.getDriverLicense())) {
            isValidated = false;
            message += "\n" + getString(R.string.driver_licence);
        }
        if (vehiclePhotoFile == null && TextUtils.isEmpty(loginPrefManager.getVehiclePhoto())) {
            isValidated = false;
            message += "\n" + getString(R.string.photo_of_vehicle);
        }

        if (!isValidated) {

            showAlert(getActivity(), message.trim());
        }
        return isValidated;
    }

    /**
     * Routes picker results through EasyImage. The type given to openChooserWithGallery comes back
     * in these callbacks and decides which slot receives the image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                Log.e("rxjava", "type" + type);
                if (getActivity() != null) {
                    if (type == GeneralUtils.licenceType) {
                        // Only the first picked file is used. The slot field, preview and Save
                        // state change only once compression has delivered a file.
                        compressFile(getActivity(), imageFiles.get(0).getAbsoluteFile(), file -> {
                            driverLicenceFile = file;
                            GlideApp.with(getActivity())
                                    .load(driverLicenceFile)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(ivDriverLicence);
                            enableBtn();
                        });
                    } else if (type == GeneralUtils.medicalType) {
                        compressFile(getActivity(), imageFiles.get(0).getAbsoluteFile(), file -> {
                            medicalFile = file;
                            GlideApp.with(getActivity())
                                    .load(medicalFile)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(ivMedicalExamination);
                            enableBtn();
                        });
                    } else if (type == GeneralUtils.vehiclePhotoType) {
                        compressFile(getActivity(), imageFiles.get(0).getAbsoluteFile(), file -> {
                            vehiclePhotoFile = file;
                            GlideApp.with(getActivity())
                                    .load(vehiclePhotoFile)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(ivPhotoOfVehicle);
                            enableBtn();
                        });
                    }
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                // Only a cancelled camera capture leaves a file to clean up. The photo EasyImage
                // reports for it is deleted, if one exists.
                if (getActivity() != null && source == EasyImage.ImageSource.CAMERA) {
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(getActivity());
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contract_info, container, false);
        // Binding must come before setProfileData, which writes to the injected views.
        ButterKnife.bind(this, view);

        // Read before setProfileData, which uses it to hide the registration-only rows.
        from = getArguments() != null ? getArguments().getString(GeneralUtils.FROM) : null;
        // Created before setProfileData, which reads every stored value through it.
        loginPrefManager = new LoginPrefManager(getActivity());
        setProfileData();
        return view;
    }

    /**
     * Stores a chosen address and its coordinates, which the next saveProfile sends and the next
     * map launch starts from, then re-enables Save. It writes to a bound view, so it only works
     * after onCreateView.
     */
    public void setAddress(double latitude, double longitude, String addressString) {
        this.latitude = latitude;
        this.longitude = longitude;
        tvContactAddress.setText(addressString);
        enableBtn();
    }
}
