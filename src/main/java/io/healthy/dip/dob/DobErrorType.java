/*
 * Six error kinds for date-of-birth entry, including exhausted attempts.
 */
package io.healthy.dip.dob;

public enum DobErrorType {
    MAX_ATTEMPTS,
    WRONG_DOB,
    NO_NETWORK_CONNECTION,
    UNKNOWN_NETWORK_ERROR,
    SERVER_ERROR,
    FATAL_SERVER_ERROR
    ;

    DobErrorType() {
    }
}
