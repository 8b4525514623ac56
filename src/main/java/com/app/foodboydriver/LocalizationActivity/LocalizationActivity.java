/*
 * Reads Lang_code through LoginPrefManager, makes the matching locale the default and writes it
 * into the resources' configuration. Only then does AppCompatActivity create the screen, so
 * strings and layout direction follow the stored language.
 */
package com.app.foodboydriver.LocalizationActivity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;

import java.util.Locale;

/**
 * Base of the app's screens: applies the stored language before the screen is built and gives
 * each screen its preferences and progress dialog before the subclass's onCreate body runs.
 */
public class LocalizationActivity extends AppCompatActivity {

    protected LoginPrefManager loginPrefManager;
    protected DDProgressBarDialog progressBarDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        loginPrefManager = new LoginPrefManager(this);
        // An empty code means nothing is stored yet; writing "1" makes English the stored choice.
        if (loginPrefManager.getStringValue("Lang_code").isEmpty()) {
            loginPrefManager.setStringValue("Lang_code", "1");
        }
        LanguageSetting.setLanguage(LanguageSetting.fromLangCode(loginPrefManager.getStringValue("Lang_code")));
        Locale locale = new Locale(LanguageSetting.getLanguage());
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Locale "ar" lays screens out right to left, and "en" left to right.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Must follow updateConfiguration, so that the super call and the subclass's layout see
        // the new locale.
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so a subclass can use it once its own super call returns.
        progressBarDialog = new DDProgressBarDialog(this);
    }
}
