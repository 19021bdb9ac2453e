/*
 * Request value holding a session nonce and a phone number, with equality and hashing over both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GetSessionTokenRequest {
    public final String phoneNumber;
    public final String sessionNonce;

    /**
     * The nonce comes first and the phone number second. Both must be non-null because Kotlin's
     * checkNotNullParameter throws on null, which lets hashCode dereference each field without a
     * null test.
     */
    public GetSessionTokenRequest(String sessionNonce, String phoneNumber) {
        Intrinsics.checkNotNullParameter(sessionNonce, "sessionNonce");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.sessionNonce = sessionNonce;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSessionTokenRequest)) {
            return false;
        }
        GetSessionTokenRequest getSessionTokenRequest = (GetSessionTokenRequest) obj;
        return Intrinsics.areEqual(this.sessionNonce, getSessionTokenRequest.sessionNonce) && Intrinsics.areEqual(this.phoneNumber, getSessionTokenRequest.phoneNumber);
    }

    @Override
    public int hashCode() {
        // Worked example: a nonce hash of 2 and a phone hash of 5 give 5 + 2*31 = 67.
        return this.phoneNumber.hashCode() + (this.sessionNonce.hashCode() * 31);
    }

    @Override
    public String toString() {
        return Strings.concat("GetSessionTokenRequest(sessionNonce=", this.sessionNonce, ", phoneNumber=", this.phoneNumber, ")");
    }
}
