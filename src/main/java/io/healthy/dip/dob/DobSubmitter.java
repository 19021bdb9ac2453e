/*
 * Declares an asynchronous submission of a date-of-birth string whose outcome is a DobResult. The
 * result is either a Success carrying a date string or a Failure carrying one DobError. Both
 * result classes compare and hash by their single field, so two results holding the same value are
 * equal.
 */
package io.healthy.dip.dob;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface DobSubmitter {

    enum DobError {
        WRONG_DOB,
        NO_NETWORK_CONNECTION,
        UNKNOWN_NETWORK_ERROR,
        SERVER_ERROR,
        FATAL_SERVER_ERROR
        ;

        DobError() {
        }
    }

    /**
     * The public no-arg constructor and the marker constructor both do nothing; both subclasses
     * call the marker one with null.
     */
    static abstract class DobResult {
        public DobResult() {
        }

        public DobResult(DefaultConstructorMarker marker) {
        }

        public static final class Failure extends DobResult {
            public final DobError error;

            public Failure(DobError dobError) {
                super(null);
                this.error = dobError;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure other = (Failure) obj;
                return this.error == other.error;
            }

            @Override
            public int hashCode() {
                return this.error.hashCode();
            }

            public String toString() {
                return "Failure(error=" + this.error + ")";
            }
        }

        public static final class Success extends DobResult {
            public final String dateOfBirth;

            public Success(String dateOfBirth) {
                super(null);
                this.dateOfBirth = dateOfBirth;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Success)) {
                    return false;
                }
                Success other = (Success) obj;
                // Null-safe comparison, so two Success values that both hold a null date are
                // equal.
                return Intrinsics.areEqual(this.dateOfBirth, other.dateOfBirth);
            }

            @Override
            public int hashCode() {
                return this.dateOfBirth.hashCode();
            }

            public String toString() {
                return "Success(dateOfBirth=" + this.dateOfBirth + ")";
            }
        }
    }

    /**
     * Kotlin suspend form: the continuation receives the DobResult. The returned Object is either
     * that result directly or the coroutine-suspended marker when the result arrives later.
     */
    Object submit(String dateOfBirth, Continuation<? super DobResult> continuation);
}
