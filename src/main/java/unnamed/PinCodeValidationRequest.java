/*
 * Immutable value pairing a phone number with a pin code, both required non-null. Equality
 * compares both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PinCodeValidationRequest {
    public final String phoneNumber;
    public final String pinCode;

    /**
     * A null phone number or pin code throws at construction. This is why hashCode can call
     * hashCode on both fields without a null check.
     */
    public PinCodeValidationRequest(String phoneNumber, String pinCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(pinCode, "pinCode");
        this.phoneNumber = phoneNumber;
        this.pinCode = pinCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinCodeValidationRequest)) {
            return false;
        }
        PinCodeValidationRequest pinCodeValidationRequest = (PinCodeValidationRequest) obj;
        return Intrinsics.areEqual(this.phoneNumber, pinCodeValidationRequest.phoneNumber) && Intrinsics.areEqual(this.pinCode, pinCodeValidationRequest.pinCode);
    }

    @Override
    public int hashCode() {
        // Hashes the phone number times 31 plus the pin code, with int overflow wrapping. For
        // example, field hashes of 1 and 2 give 33. Equal requests always hash alike.
        return (this.phoneNumber.hashCode() * 31) + this.pinCode.hashCode();
    }

    @Override
    public String toString() {
        return "PinCodeValidationRequest(phoneNumber=" + this.phoneNumber + ", pinCode=" + this.pinCode + ")";
    }
}
