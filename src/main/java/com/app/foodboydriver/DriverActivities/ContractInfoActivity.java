/*
 * Hosts ContractInfoFragment in fl_contract_info, tagged with a FROM argument naming this
 * activity, under a toolbar whose back arrow depends on the app language. onActivityResult sends
 * map picks to the fragment's setAddress. It forwards other results to the fragment only when the
 * image type saved by EasyImage is the licence, medical or vehicle photo type.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.app.foodboydriver.DriverFragment.ContractInfoFragment;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.GeneralUtils;

public class ContractInfoActivity extends LocalizationActivity {
    /**
     * Created in onCreate and used by onActivityResult, which expects onCreate to have run first.
     */
    private ContractInfoFragment contractInfoFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map returns a picked location. A missing coordinate arrives as 0.
        if (requestCode==GeneralUtils.MAP_REQUEST_CODE && resultCode==RESULT_OK){
            // A null Intent is ignored, and a missing address string reaches the fragment as null.
            if (data!=null)
                contractInfoFragment.setAddress(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), data.getStringExtra("address"));
        }
        else {
            // forward image picker results to the fragment
            int type = EasyImage.restoreType(this);
            if (type == GeneralUtils.licenceType || type == GeneralUtils.medicalType || type == GeneralUtils.vehiclePhotoType)
                contractInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info);

        Toolbar toolbar =findViewById(R.id.contract_info_app_bar);
        toolbar.setTitle(getResources().getString(R.string.contract_info));
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            // The English arrow is used only when the language is exactly "en", and every other
            // language gets the Arabic arrow.
            actionBar.setHomeAsUpIndicator(LanguageSetting.getLanguage().equals("en")? R.drawable.nav_arrow_back_ic_en :R.drawable.nav_arrow_back_ic_ar  );
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        contractInfoFragment=new ContractInfoFragment();
        Bundle bundle=new Bundle();
        // The fragment reads this key to learn which activity opened it.
        bundle.putString(GeneralUtils.FROM, ContractInfoActivity.class.getSimpleName());
        contractInfoFragment.setArguments(bundle);

        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_contract_info, contractInfoFragment).commit();
    }

}
