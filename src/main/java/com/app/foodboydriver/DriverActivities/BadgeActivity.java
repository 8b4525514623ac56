/*
 * Shows the driver's badge screen and lets the driver edit the guarantor name. onCreate fills the
 * views from the stored login preferences and from the "status" and "date" intent extras, then
 * loads the profile photo with Glide. The edit icon and the keyboard actions both validate the
 * guarantor field and call saveGuarantorName. That method sends a multipart update_profile
 * request, and only a body code of 200 writes the new sponsor name back to loginPrefManager.
 */
package com.app.foodboydriver.DriverActivities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.DriverResponseModel.ChangePassword;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BadgeActivity extends LocalizationActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);

        ImageView editImageView=findViewById(R.id.iv_edit);
        CircleImageView circleImageView=findViewById(R.id.driv_prof_prof_image_view);
        ProgressBar progressBar=findViewById(R.id.image_progressBar);
        LinearLayout dateLayout=findViewById(R.id.ll_date);
        LinearLayout timeLayout=findViewById(R.id.ll_time);
        TextView tvName=findViewById(R.id.tv_name);
        TextView tvIdNo=findViewById(R.id.tv_id_no);
        TextView tvStatus=findViewById(R.id.tv_status);
        final EditText etGuarantor=findViewById(R.id.et_guarantor);
        TextView tvDate=findViewById(R.id.tv_date);
        TextView tvTime=findViewById(R.id.tv_time);
        TextView tvCitcRegistration=findViewById(R.id.tv_citc_registration);
        TextView tvRegistrationDate=findViewById(R.id.tv_registration_date);

        // The stored CITC flag picks one of two string resources, so the text always shows either
        // registered or unregistered.
        tvCitcRegistration.setText(loginPrefManager.getCITCRegistered()? R.string.registered : R.string.unregistered);
        tvRegistrationDate.setText(loginPrefManager.getFBRegistrationDate());
        // Memory and disk caching are both off, so the photo is fetched again on every visit. Both
        // listener callbacks hide the spinner whether the load succeeds or fails. Returning false
        // lets Glide still place the loaded image or the error drawable into the view.
        Glide.with(this)
                .load(loginPrefManager.getUserLoginImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .placeholder(R.drawable.nav_menu_empty_user_prof)
                .error(R.drawable.nav_menu_empty_user_prof)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(circleImageView);

        // The name is joined with one space. If either stored part is null, Java concatenation
        // prints the word "null" in its place.
        tvName.setText(loginPrefManager.getUserLoginFirstName()+" "+loginPrefManager.getUserLoginLastName());

        tvIdNo.setText(loginPrefManager.getDriverIdNo());
        tvStatus.setText(getIntent().getStringExtra("status"));
        etGuarantor.setText(loginPrefManager.getSponsorName());

       String date=getIntent().getStringExtra("date");

       // The extra is expected as two comma-separated parts, so "x,y" puts x in the date row and y
       // in the time row, and anything after a second comma is dropped. A value with no comma
       // makes dateTime[1] throw. The catch then hides both rows, even though the date text was
       // already set.
       if (!TextUtils.isEmpty(date)) {
           dateLayout.setVisibility(View.VISIBLE);
           timeLayout.setVisibility(View.VISIBLE);
           try {
               String[] dateTime = date.split(",");
               tvDate.setText(dateTime[0]);
               tvTime.setText(dateTime[1]);
           }catch (Exception e){
               e.printStackTrace();
               dateLayout.setVisibility(View.GONE);
               timeLayout.setVisibility(View.GONE);
           }
       }else{
           dateLayout.setVisibility(View.GONE);
           timeLayout.setVisibility(View.GONE);
       }

        // The icon's tag holds the mode. A tag equal to the edit string means the field is locked,
        // and a tap unlocks it and swaps in the done icon. Any other tag is handled as done mode,
        // which validates and saves.
        editImageView.setOnClickListener(view -> {
            if (editImageView.getTag().equals(getString(R.string.edit))){
                editImageView.setImageResource(R.drawable.ic_done);
                editImageView.setTag(getString(R.string.done));
                etGuarantor.setEnabled(true);
            }
            else{
                // A blank or whitespace-only name is refused with a toast and the field stays
                // editable. The check trims the text, but the untrimmed text is what gets saved.
                if (etGuarantor.getText().toString().trim().isEmpty()){
                    Toast.makeText(this, R.string.guarantor_error, Toast.LENGTH_SHORT).show();
                }
                else{
                    // The field is locked and the icon reset before the request is sent, so the UI
                    // leaves edit mode whatever the server answers.
                    etGuarantor.setEnabled(false);
                    editImageView.setImageResource(R.drawable.ic_edit);
                    editImageView.setTag(getString(R.string.edit));
                    saveGuarantorName(etGuarantor.getText().toString());
                }

            }
        });

        // The done, next and go keyboard actions save at once, with the same blank check as the
        // done icon. Returning false leaves the event unconsumed, so the keyboard's default
        // handling still runs.
        etGuarantor.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO){
                if (etGuarantor.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, R.string.guarantor_error, Toast.LENGTH_SHORT).show();
                    return false;
                }

                etGuarantor.setEnabled(false);
                editImageView.setImageResource(R.drawable.ic_edit);
                editImageView.setTag(getString(R.string.edit));
                saveGuarantorName(etGuarantor.getText().toString());

            }
            return false;
        });

    }

    private void saveGuarantorName(String name) {
        // The dialog is shown only when it is not already up, so repeated saves do not stack it.
        if(progressBarDialog!=null && !progressBarDialog.isShowing())
            progressBarDialog.show();

        // Each field is sent as a plain text part with the multipart/form-data media type. The
        // numeric driver status is turned into a string first.
        RequestBody langKey = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getStringValue("Lang_code"));
        RequestBody driver_status = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(loginPrefManager.getDriverStatus())  );
        RequestBody request_token = RequestBody.create(MediaType.parse("multipart/form-data"), loginPrefManager.getUserLoginToken() );
        RequestBody sponsor_name = RequestBody.create(MediaType.parse("multipart/form-data"), name );

        // Only the language, status, token and sponsor parts carry values, and null is passed for
        // the other parameters.
        Call<ChangePassword> updateProfileCall = Webdata.getRetrofit().create(APIService.class).update_profile(langKey,driver_status,null,null, null, request_token, sponsor_name, null);
        updateProfileCall.enqueue(new Callback<ChangePassword>() {
            @Override
            public void onResponse(@NonNull Call<ChangePassword> call, @NonNull Response<ChangePassword> response) {
                Log.e("onResponse", "update_profile: "+response.raw().toString() );
                if (progressBarDialog != null && progressBarDialog.isShowing())
                    progressBarDialog.dismiss();
                // The result is decided by the code inside the response body, not by the HTTP
                // status. On 200 the server message is shown and the name is stored locally. On
                // 400 only the message is shown. For a null body or any other code the dialog just
                // closes with no feedback.
                if (response.body()!=null && response.body().getResponse().getHttpCode()==200)
                {
                    showToast(response.body().getResponse().getMessage());
                    // The name is stored only after the server accepts it, so the local copy
                    // matches what was saved.
                    loginPrefManager.setSponsorName(name);
                }
                else if (response.body()!=null && response.body().getResponse().getHttpCode()==400){
                    showToast(response.body().getResponse().getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChangePassword> call, @NonNull Throwable t) {
                // On a network failure the error is only logged and the dialog closed. The field
                // stays locked and shows the typed name, while the stored sponsor name keeps its
                // old value.
                Log.e("onFailure", "update_profile: "+t.getMessage() );
                if (progressBarDialog != null && progressBarDialog.isShowing())
                    progressBarDialog.dismiss();
            }
        });

    }

    /**
     * Short-lived toast for server messages, which may be null if the body carries none.
     */
    private void showToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
