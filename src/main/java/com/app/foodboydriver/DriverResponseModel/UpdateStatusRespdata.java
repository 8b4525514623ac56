package com.app.foodboydriver.DriverResponseModel;

/**
 * Payload of UpdateStatusRes; the app reads none of its keys.
 */
public class UpdateStatusRespdata {
}
