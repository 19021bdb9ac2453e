/*
 * Login failure kinds, merging pin code, phone registration, nonce and network cases.
 */
package io.healthy.dip.authentication;

public enum LoginError {
    INVALID_PINCODE,
    PHONE_UNREGISTERED,
    NO_NETWORK_CONNECTION,
    UNKNOWN_NETWORK_ERROR,
    NONCE_ERROR,
    NONCE_EXPIRED,
    SERVER_ERROR,
    FATAL_SERVER_ERROR;
}
