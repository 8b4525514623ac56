package com.app.foodboydriver.LocalizationActivity;

/**
 * The language the screens show, "en" or "ar". LocalizationActivity sets it from the stored
 * Lang_code ("1" English, "2" Arabic) before each screen is built.
 */
public class LanguageSetting {

    private static String language = "en";

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    /**
     * The language that a stored Lang_code stands for.
     */
    public static String fromLangCode(String langCode) {
        return "2".equals(langCode) ? "ar" : "en";
    }
}
