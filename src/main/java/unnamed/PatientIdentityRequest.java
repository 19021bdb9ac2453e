/*
 * Immutable value holder for a non-null date-of-birth string, with equality, hash code and string
 * form all derived from that single field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PatientIdentityRequest {
    public final String dateOfBirth;

    public PatientIdentityRequest(String dateOfBirth) {
        super();
        // Rejecting null here lets hashCode call dateOfBirth.hashCode with no null check.
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false before any cast.
        if (!(other instanceof PatientIdentityRequest)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.dateOfBirth, ((PatientIdentityRequest) other).dateOfBirth)) {
            return false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return this.dateOfBirth.hashCode();
    }

    @Override
    public String toString() {
        return ConcatSimple.concat("PatientIdentityVerificationRequest(dateOfBirth=", this.dateOfBirth, ")");
    }
}
