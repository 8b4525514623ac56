package com.app.foodboydriver.DriverModel;

/**
 * Payload of SignUp; the app reads none of its keys.
 */
public class SignUpResponse {
}
