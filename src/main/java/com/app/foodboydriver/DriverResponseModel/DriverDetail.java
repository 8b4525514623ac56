package com.app.foodboydriver.DriverResponseModel;

/**
 * One entry of DriverDetailsResponse; the app reads none of its keys.
 */
public class DriverDetail {
}
