/*
 * Registration outcomes: patient creation needed, invite code identification needed, or phone
 * registered.
 */
package io.healthy.dip.authentication;

public enum RegistrationStatus {
    PATIENT_CREATION_REQUIRED,
    INVITE_CODE_IDENTIFICATION_REQUIRED,
    PHONE_REGISTERED;
}
