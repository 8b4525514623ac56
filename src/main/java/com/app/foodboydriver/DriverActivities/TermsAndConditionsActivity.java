/*
 * Sets the title from the "cmstype" extra, then fetches the page text in the current language and
 * puts the reply's message into the content view. The progress dialog covers the request and is
 * dismissed in either callback.
 */
package com.app.foodboydriver.DriverActivities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.foodboydriver.DriverResponseModel.BaseResponse;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the terms and conditions (extra "cmstype" "1") or the privacy policy ("2"), whose text the
 * server holds.
 */
public class TermsAndConditionsActivity extends LocalizationActivity {

    private static final String TAG = "TermsAndConditions";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        // The extra goes to the server unchanged. Only "2" selects the privacy title, so null or
        // any other value shows the terms title.
        String cmsType = getIntent().getStringExtra("cmstype");
        ((TextView) findViewById(R.id.tv_title)).setText("2".equals(cmsType) ? R.string.privacy_policy : R.string.terms_and_conditions);
        // The back icon acts like the system Back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView tvContent = findViewById(R.id.tv_content);
        progressBarDialog.show();
        Webdata.getRetrofit().create(APIService.class).getCmsPage(loginPrefManager.getStringValue("Lang_code"), cmsType)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        // With no body, for example on an HTTP error status, the content stays
                        // blank and no toast appears; only a network failure reaches onFailure.
                        if (response.body() != null)
                            tvContent.setText(response.body().getResponse().getMessage());
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                        if (progressBarDialog.isShowing())
                            progressBarDialog.dismiss();
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        Toast.makeText(TermsAndConditionsActivity.this, "Internal Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
