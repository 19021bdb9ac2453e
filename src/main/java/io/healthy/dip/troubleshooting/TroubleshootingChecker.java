/*
 * Kotlin suspend-style check: takes success and failure strings plus a continuation that receives
 * SUCCESS or FAILURE.
 */
package io.healthy.dip.troubleshooting;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface TroubleshootingChecker {
    enum TroubleshootResult {
        SUCCESS,
        FAILURE
    }

    Object runCheck(
            @NotNull String success,
            @NotNull String failure,
            @NotNull Continuation<? super TroubleshootResult> c
    );
}
