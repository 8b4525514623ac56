package com.app.foodboydriver.DriverResponseModel;

/**
 * One entry of cityResponse; the app reads none of its keys.
 */
public class cityDatum {
}
