package com.app.foodboydriver;

/**
 * Told when the registration code has been verified.
 */
public interface OTPVerificationInterface {
    void VerifyOTP(boolean isSuccess);
}
