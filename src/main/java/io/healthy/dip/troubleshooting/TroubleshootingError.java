/*
 * Five error kinds a troubleshooting flow can end with.
 */
package io.healthy.dip.troubleshooting;

public enum TroubleshootingError {
    TIMEOUT,
    ALGO_ERROR,
    SYMPTOMS_EXPIRED,
    FLOW_MISMATCH,
    DRY_STICK
}
