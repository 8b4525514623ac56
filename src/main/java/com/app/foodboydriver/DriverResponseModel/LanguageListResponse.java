package com.app.foodboydriver.DriverResponseModel;

/**
 * Payload of LanguageList; the app reads none of its keys.
 */
public class LanguageListResponse {
}
