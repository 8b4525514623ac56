package com.app.foodboydriver.DriverResponseModel;

/**
 * Payload of DrivLocRequestMethod; the app reads none of its keys.
 */
public class DriverLocUpdateResp {
}
