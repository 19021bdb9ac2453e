/*
 * Three stages of authentication: phone, pin code and invite code.
 */
package io.healthy.dip.authentication;

public enum AuthStep {
    PHONE_VALIDATION,
    PIN_CODE_VALIDATION,
    INVITE_CODE;
}
