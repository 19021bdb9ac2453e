/*
 * Declares the phone authentication calls and their typed results. Each method follows the Kotlin
 * suspend convention: it takes a Continuation for its result type and returns either that result
 * or a suspension marker. Each result family is an abstract class with a failure case holding an
 * enum constant, plus a success case, except AuthResult, which has a Cancelled singleton instead.
 * The failure enums share the four network constants and add call-specific ones, and NonceSuccess
 * carries a sessionNonce string of the kind getSessionToken and createPatient take.
 */
package io.healthy.dip.authentication;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;

public interface AuthService {
    /**
     * Completes with an AuthResult, either an AuthFailure carrying a NetworkFailure or Cancelled.
     */
    Object sendVerificationCode(String phoneNumber, Continuation<? super AuthResult> continuation);

    /**
     * Completes with a SessionResult: a SessionFailure whose SessionError can also report
     * registration states, or a SessionSuccess with token, patient id and partner.
     */
    Object getSessionToken(String sessionNonce, String phoneNumber, Continuation<? super SessionResult> continuation);

    /**
     * Completes with a NonceResult: a NonceFailure with a PinCodeError, where INVALID_PINCODE is
     * the only non-network case, or a NonceSuccess with the nonce.
     */
    Object pinCodeValidation(String phoneNumber, String pinCode, Continuation<? super NonceResult> continuation);

    /**
     * Completes with a PatientResult, whose failure uses VerifyError rather than SessionError,
     * although it takes the same nonce and phone number.
     */
    Object createPatient(String sessionNonce, String phoneNumber, Continuation<? super PatientResult> continuation);

    public enum NetworkFailure {
        NO_NETWORK_CONNECTION,
        UNKNOWN_NETWORK_ERROR,
        SERVER_ERROR,
        FATAL_SERVER_ERROR;

        /**
         * Builds a new array on every call, listing the constants in declaration order, so callers
         * may modify it freely.
         */
        public static final NetworkFailure[] allValues() {
            return new NetworkFailure[]{NO_NETWORK_CONNECTION, UNKNOWN_NETWORK_ERROR, SERVER_ERROR, FATAL_SERVER_ERROR};
        }
    }

    /**
     * Both constructors do nothing; each subclass chains to the marker one by passing null.
     */
    abstract class AuthResult {
        public AuthResult() {
        }

        public AuthResult(DefaultConstructorMarker $constructor_marker) {
        }


        public static final class AuthFailure extends AuthResult {
            public final NetworkFailure error;

            public AuthFailure(NetworkFailure error) {
                super(null);
                this.error = error;
            }

            /**
             * Equality and hash depend only on the error constant, so two failures with the same
             * constant are interchangeable, for example as map keys; hashCode needs a non-null
             * error.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AuthFailure)) {
                    return false;
                }
                return this.error == ((AuthFailure) other).error;
            }

            public int hashCode() {
                return this.error.hashCode();
            }

            public String toString() {
                // Prints as "Failure(...)" without the class name, the same text as the other
                // failure classes, so a log line alone does not tell the result family.
                return "Failure(error=" + this.error + ")";
            }
        }

        public static final class Cancelled extends AuthResult {
            /**
             * Shared instance, but the constructor stays public and equality is the inherited
             * identity check, so a separately built Cancelled does not equal INSTANCE; test with
             * instanceof.
             */
            public static final Cancelled INSTANCE = new Cancelled();

            public Cancelled() {
                super(null);
            }
        }
    }

    /**
     * Pin code failures: the network constants of NetworkFailure, with INVALID_PINCODE placed
     * first.
     */
    public enum PinCodeError {
        INVALID_PINCODE,
        NO_NETWORK_CONNECTION,
        UNKNOWN_NETWORK_ERROR,
        SERVER_ERROR,
        FATAL_SERVER_ERROR;

        public static final PinCodeError[] allValues() {
            return new PinCodeError[]{INVALID_PINCODE, NO_NETWORK_CONNECTION, UNKNOWN_NETWORK_ERROR, SERVER_ERROR, FATAL_SERVER_ERROR};
        }
    }

    abstract class NonceResult {
        public NonceResult() {
        }

        public static final class NonceFailure extends NonceResult {
            public final PinCodeError error;

            public NonceFailure(PinCodeError error) {
                super(null);
                this.error = error;
            }


            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof NonceFailure)) {
                    return false;
                }
                return this.error == ((NonceFailure) other).error;
            }

            public int hashCode() {
                return this.error.hashCode();
            }

            public String toString() {
                return "Failure(error=" + this.error + ")";
            }
        }

        public NonceResult(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class NonceSuccess extends NonceResult {
            public final String sessionNonce;

            public NonceSuccess(String sessionNonce) {
                super(null);
                this.sessionNonce = sessionNonce;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Objects.equals allows a null nonce here, but hashCode dereferences it, so a
                // NonceSuccess must carry a non-null nonce to be hashed.
                return (other instanceof NonceSuccess) && Objects.equals(this.sessionNonce, ((NonceSuccess) other).sessionNonce);
            }

            public int hashCode() {
                return this.sessionNonce.hashCode();
            }

            public String toString() {
                return "Success(sessionNonce=" + this.sessionNonce + ")";
            }
        }
    }

    /**
     * Session failures: nonce problems, the four network constants, more than one patient for the
     * phone, and the states phone unregistered, patient creation required and invite code
     * validation required.
     */
    public enum SessionError {
        NONCE_ERROR,
        NONCE_EXPIRED,
        NO_NETWORK_CONNECTION,
        UNKNOWN_NETWORK_ERROR,
        SERVER_ERROR,
        FATAL_SERVER_ERROR,
        CONFLICT_MORE_THAN_ONE_PATIENT_EXISTS,
        PHONE_UNREGISTERED,
        PATIENT_CREATION_REQUIRED,
        INVITE_CODE_VALIDATION_REQUIRED;

        public static final SessionError[] allValues() {
            return new SessionError[]{NONCE_ERROR, NONCE_EXPIRED, NO_NETWORK_CONNECTION, UNKNOWN_NETWORK_ERROR, SERVER_ERROR, FATAL_SERVER_ERROR, CONFLICT_MORE_THAN_ONE_PATIENT_EXISTS, PHONE_UNREGISTERED, PATIENT_CREATION_REQUIRED, INVITE_CODE_VALIDATION_REQUIRED};
        }
    }

    abstract class SessionResult {
        public SessionResult() {
        }

        public static final class SessionFailure extends SessionResult {
            public final SessionError error;

            public SessionFailure(SessionError error) {
                super(null);
                this.error = error;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SessionFailure)) {
                    return false;
                }
                return this.error == ((SessionFailure) other).error;
            }

            public int hashCode() {
                return this.error.hashCode();
            }

            public String toString() {
                return "Failure(error=" + this.error + ")";
            }
        }

        public SessionResult(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class SessionSuccess extends SessionResult {
            public final String patientId;
            public final String partner;
            public final String sessionToken;

            public SessionSuccess(String sessionToken, String patientId, String partner) {
                super(null);
                this.sessionToken = sessionToken;
                this.patientId = patientId;
                this.partner = partner;
            }


            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SessionSuccess)) {
                    return false;
                }
                SessionSuccess sessionSuccess = (SessionSuccess) other;
                return Objects.equals(this.sessionToken, sessionSuccess.sessionToken) && Objects.equals(this.patientId, sessionSuccess.patientId) && Objects.equals(this.partner, sessionSuccess.partner);
            }

            public int hashCode() {
                // Combines with multiplier 31 in the order token, patient id, partner: with field
                // hashes 1, 2 and 3 it gives (1*31+2)*31+3 = 1026. All three fields must be
                // non-null to hash, though equals accepts nulls.
                return (((this.sessionToken.hashCode() * 31) + this.patientId.hashCode()) * 31) + this.partner.hashCode();
            }

            public String toString() {
                return "Success(sessionToken=" + this.sessionToken + ", patientId=" + this.patientId + ", partner=" + this.partner + ")";
            }
        }
    }

    /**
     * Failures of createPatient: the nonce cases and the four network constants, without the
     * registration states of SessionError.
     */
    public enum VerifyError {
        NONCE_ERROR,
        NONCE_EXPIRED,
        NO_NETWORK_CONNECTION,
        UNKNOWN_NETWORK_ERROR,
        SERVER_ERROR,
        FATAL_SERVER_ERROR;

        public static final VerifyError[] allValues() {
            return new VerifyError[]{NONCE_ERROR, NONCE_EXPIRED, NO_NETWORK_CONNECTION, UNKNOWN_NETWORK_ERROR, SERVER_ERROR, FATAL_SERVER_ERROR};
        }
    }

    abstract class PatientResult {
        public PatientResult() {
        }

        public static final class PatientFailure extends PatientResult {
            public final VerifyError error;

            public PatientFailure(VerifyError error) {
                super(null);
                this.error = error;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PatientFailure)) {
                    return false;
                }
                return this.error == ((PatientFailure) other).error;
            }

            public int hashCode() {
                return this.error.hashCode();
            }

            public String toString() {
                return "Failure(error=" + this.error + ")";
            }
        }

        public PatientResult(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * Same shape and field rules as SessionSuccess but a distinct type, so a PatientSuccess
         * never equals a SessionSuccess with identical fields.
         */
        public static final class PatientSuccess extends PatientResult {
            public final String patientId;
            public final String partner;
            public final String sessionToken;

            public PatientSuccess(String sessionToken, String patientId, String partner) {
                super(null);
                this.sessionToken = sessionToken;
                this.patientId = patientId;
                this.partner = partner;
            }


            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PatientSuccess)) {
                    return false;
                }
                PatientSuccess patientSuccess = (PatientSuccess) other;
                return Objects.equals(this.sessionToken, patientSuccess.sessionToken) && Objects.equals(this.patientId, patientSuccess.patientId) && Objects.equals(this.partner, patientSuccess.partner);
            }

            public int hashCode() {
                return (((this.sessionToken.hashCode() * 31) + this.patientId.hashCode()) * 31) + this.partner.hashCode();
            }

            public String toString() {
                return "Success(sessionToken=" + this.sessionToken + ", patientId=" + this.patientId + ", partner=" + this.partner + ")";
            }
        }
    }
}
