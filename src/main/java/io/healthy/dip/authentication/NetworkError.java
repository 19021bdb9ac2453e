/*
 * Same four constants, in the same order, as AuthService.NetworkFailure.
 */
package io.healthy.dip.authentication;

public enum NetworkError {
    NO_NETWORK_CONNECTION,
    UNKNOWN_NETWORK_ERROR,
    SERVER_ERROR,
    FATAL_SERVER_ERROR;
}
