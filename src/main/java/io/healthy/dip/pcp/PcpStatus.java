/*
 * Three states for PCP: awaiting confirmation, finished, or fatal server error.
 */
package io.healthy.dip.pcp;

public enum PcpStatus {
    PCP_PENDING_CONFIRMATION_STATUS,
    PCP_FINISHED,
    PCP_SERVER_FATAL_ERROR
}
