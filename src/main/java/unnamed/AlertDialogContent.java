/*
 * Models alert dialogs as immutable value objects that carry a title, body and positive button as
 * ints, a dismissible flag, a Severity and an analytics label. Four subclasses take every field
 * through a seven-argument constructor whose last argument is a bit mask naming which arguments to
 * swap for that subclass's own defaults, plus a no-argument constructor that takes all defaults.
 * The fifth subclass fixes its values and has no title. bind hands the fields of whichever
 * subclass this is to one eight-argument listener. Each subclass defines field-by-field equals,
 * hashCode and toString, so instances compare and print by value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closed set of alert dialogs. bind() checks each of the five nested subclasses by name, so a
 * new subclass shows nothing until a branch is added there.
 */
public abstract class AlertDialogContent extends AlertRequest {
    /**
     * The marker is never read; every subclass passes null to it.
     */
    public AlertDialogContent(DefaultConstructorMarker marker) {
    }

    /**
     * Passes this dialog's fields to the listener in a fixed order: title, body, positive button,
     * null, dismissible, type, analytics string, null.
     */
    @Override
    public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> listener) {
        // Only one check can match, because each subclass is final and extends this class
        // directly, so the order of the checks does not change which branch runs; each branch
        // casts first so it can read that subclass's public final fields.
        if (this instanceof DiagnosisTryingToContactPatient) {
            DiagnosisTryingToContactPatient dialog = (DiagnosisTryingToContactPatient) this;
            // The int fields box to Integer and dismissible to Boolean as they enter the Function8
            // call; the listener's return value is discarded.
            listener.invoke(dialog.title, dialog.body, dialog.positiveBtn, null, dialog.dismissible, dialog.type, dialog.analyticsString, null);
        } else if (this instanceof DiagnosisFailedContact) {
            DiagnosisFailedContact dialog = (DiagnosisFailedContact) this;
            listener.invoke(dialog.title, dialog.body, dialog.positiveBtn, null, dialog.dismissible, dialog.type, dialog.analyticsString, null);
        } else if (this instanceof ExpiredSymptoms) {
            ExpiredSymptoms dialog = (ExpiredSymptoms) this;
            listener.invoke(dialog.title, dialog.body, dialog.positiveBtn, null, dialog.dismissible, dialog.type, dialog.analyticsString, null);
        } else if (this instanceof PartnerConsent) {
            PartnerConsent dialog = (PartnerConsent) this;
            listener.invoke(dialog.title, dialog.body, dialog.positiveBtn, null, dialog.dismissible, dialog.type, dialog.analyticsString, null);
        } else if (this instanceof PartnerConsentSecond) {
            // This dialog has no title, so 0 is passed in its place.
            Integer title = 0;
            PartnerConsentSecond dialog = (PartnerConsentSecond) this;
            // title is a boxed 0 rather than null, so a listener that checks for a missing title
            // must test for zero.
            listener.invoke(title, dialog.body, dialog.positiveBtn, null, dialog.dismissible, dialog.type, dialog.analyticsString, null);
        }
    }

    /**
     * Instances built with the same arguments and mask are equal and hash alike, because all six
     * fields take part in equals and hashCode.
     */
    public static final class DiagnosisTryingToContactPatient extends AlertDialogContent {
        /**
         * title, body and positiveBtn are only stored, compared, hashed, printed and passed to
         * bind's listener; this class does nothing else with them.
         */
        public final int title;
        public final int body;
        public final int positiveBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        // Each set bit in defaults replaces the matching argument with its default value.
        public DiagnosisTryingToContactPatient(int title, int body, int positiveBtn, boolean dismissible, Severity type, String analyticsString, int defaults) {
            // super(null) supplies the unused marker before any field is set.
            super(null);
            // Bit 1 is title, 2 body, 4 positiveBtn, 8 dismissible, 16 type and 32
            // analyticsString; with defaults = 5, title and positiveBtn take the fixed values
            // below while body, dismissible, type and analyticsString keep the passed arguments.
            if ((defaults & 1) != 0) {
                title = 2131886281;
            }

            if ((defaults & 2) != 0) {
                body = 2131886280;
            }

            if ((defaults & 4) != 0) {
                positiveBtn = 2131886279;
            }

            if ((defaults & 8) != 0) {
                // The no-argument constructor already passes false here, so bit 8 makes a
                // difference only when a caller passes true.
                dismissible = false;
            }

            if ((defaults & 16) != 0) {
                type = Severity.ALERT;
            }

            if ((defaults & 32) != 0) {
                analyticsString = "Diagnosis Trying To Contact Patient";
            }

            // Fields are assigned only after every mask check, so each final field is written once
            // with the substituted value.
            this.title = title;
            this.body = body;
            this.positiveBtn = positiveBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public DiagnosisTryingToContactPatient() {
            // 63 is 1+2+4+8+16+32, so every placeholder argument (the zeros and nulls) is replaced
            // and none reaches a field.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public boolean equals(Object other) {
            // An identical reference returns true at once; otherwise other must be this exact
            // subclass, which also rejects null, and each field must match in declaration order,
            // stopping at the first difference.
            if (this != other) {
                if (!(other instanceof DiagnosisTryingToContactPatient)) {
                    return false;
                }

                DiagnosisTryingToContactPatient that = (DiagnosisTryingToContactPatient)other;
                if (this.title != that.title) {
                    return false;
                }

                if (this.body != that.body) {
                    return false;
                }

                if (this.positiveBtn != that.positiveBtn) {
                    return false;
                }

                if (this.dismissible != that.dismissible) {
                    return false;
                }

                // type is compared by reference, while analyticsString goes through
                // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals.
                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.analyticsString, that.analyticsString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over the fields in declaration order: for title=1, body=2,
            // positiveBtn=3 this gives ((1*31+2)*31+3)*31 = 31806; with large field values the
            // products wrap around in int arithmetic, which Java allows without error.
            int result = ((this.title * 31 + this.body) * 31 + this.positiveBtn) * 31;
            boolean dismissible = this.dismissible;
            int dismissibleHash = 0;
            // dismissible contributes 1 when true and 0 when false.
            if (dismissible) {
                dismissibleHash = 1;
            }

            // Continuing the example with dismissible true: (31806+1)*31 = 986017, then type's
            // hash is added, that sum is multiplied by 31, and analyticsString's hash is added.
            // Both are dereferenced directly, so hashing an instance where either is null throws
            // NullPointerException.
            return (this.type.hashCode() + (result + dismissibleHash) * 31) * 31 + this.analyticsString.hashCode();
        }

        @Override
        public String toString() {
            // Copying the fields to locals first gives the same output as reading them inline.
            int title = this.title;
            int body = this.body;
            int positiveBtn = this.positiveBtn;
            boolean dismissible = this.dismissible;
            Severity type = this.type;
            String analyticsString = this.analyticsString;
            // The two statements build one string; ints print as plain numbers.
            StringBuilder builder = (new StringBuilder()).append("DiagnosisTryingToContactPatient(title=").append(title).append(", body=").append(body).append(", positiveBtn=").append(positiveBtn).append(", dismissible=");
            return builder.append(dismissible).append(", type=").append(type).append(", analyticsString=").append(analyticsString).append(")").toString();
        }
    }

    /**
     * Same shape and mask rules as DiagnosisTryingToContactPatient with its own default values; an
     * instance of this class never equals one of that class even with identical fields, because
     * equals checks the exact subclass.
     */
    public static final class DiagnosisFailedContact extends AlertDialogContent {
        public final int title;
        public final int body;
        public final int positiveBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        // Each set bit in defaults replaces the matching argument with its default value.
        public DiagnosisFailedContact(int title, int body, int positiveBtn, boolean dismissible, Severity type, String analyticsString, int defaults) {
            super(null);
            // The mask bits select the same fields as in the first subclass, from 1 for title
            // through 32 for analyticsString.
            if ((defaults & 1) != 0) {
                title = 2131886127;
            }

            if ((defaults & 2) != 0) {
                body = 2131886126;
            }

            if ((defaults & 4) != 0) {
                positiveBtn = 2131886125;
            }

            if ((defaults & 8) != 0) {
                dismissible = false;
            }

            if ((defaults & 16) != 0) {
                type = Severity.ALERT;
            }

            if ((defaults & 32) != 0) {
                analyticsString = "Diagnosis Failed Contact";
            }

            this.title = title;
            this.body = body;
            this.positiveBtn = positiveBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public DiagnosisFailedContact() {
            // Passing 63 applies every default, so this instance equals any other built with the
            // no-argument constructor.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Because the class is final, only a DiagnosisFailedContact passes this
                // instanceof; a null other fails here as well.
                if (!(other instanceof DiagnosisFailedContact)) {
                    return false;
                }

                DiagnosisFailedContact that = (DiagnosisFailedContact)other;
                if (this.title != that.title) {
                    return false;
                }

                if (this.body != that.body) {
                    return false;
                }

                if (this.positiveBtn != that.positiveBtn) {
                    return false;
                }

                if (this.dismissible != that.dismissible) {
                    return false;
                }

                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.analyticsString, that.analyticsString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Same formula as the first subclass; the result depends only on field values, so
            // equal instances hash alike.
            int result = ((this.title * 31 + this.body) * 31 + this.positiveBtn) * 31;
            boolean dismissible = this.dismissible;
            int dismissibleHash = 0;
            if (dismissible) {
                dismissibleHash = 1;
            }

            // Throws NullPointerException if type or analyticsString was left null through a clear
            // mask bit.
            return (this.type.hashCode() + (result + dismissibleHash) * 31) * 31 + this.analyticsString.hashCode();
        }

        @Override
        public String toString() {
            int title = this.title;
            int body = this.body;
            int positiveBtn = this.positiveBtn;
            boolean dismissible = this.dismissible;
            Severity type = this.type;
            String analyticsString = this.analyticsString;
            StringBuilder builder = (new StringBuilder()).append("DiagnosisFailedContact(title=").append(title).append(", body=").append(body).append(", positiveBtn=").append(positiveBtn).append(", dismissible=");
            return builder.append(dismissible).append(", type=").append(type).append(", analyticsString=").append(analyticsString).append(")").toString();
        }
    }

    /**
     * Another dialog with the same six fields and mask-driven defaults; only its default values
     * and label differ.
     */
    public static final class ExpiredSymptoms extends AlertDialogContent {
        public final int title;
        public final int body;
        public final int positiveBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        // Each set bit in defaults replaces the matching argument with its default value.
        public ExpiredSymptoms(int title, int body, int positiveBtn, boolean dismissible, Severity type, String analyticsString, int defaults) {
            super(null);
            // For example, defaults = 48 (16+32) keeps the passed title, body, positiveBtn and
            // dismissible but forces ALERT severity and the Expired Symptoms label.
            if ((defaults & 1) != 0) {
                title = 2131886180;
            }

            if ((defaults & 2) != 0) {
                body = 2131886179;
            }

            if ((defaults & 4) != 0) {
                positiveBtn = 2131886178;
            }

            if ((defaults & 8) != 0) {
                dismissible = false;
            }

            if ((defaults & 16) != 0) {
                type = Severity.ALERT;
            }

            if ((defaults & 32) != 0) {
                analyticsString = "Expired Symptoms";
            }

            this.title = title;
            this.body = body;
            this.positiveBtn = positiveBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public ExpiredSymptoms() {
            // All six mask bits set, so the zeros and nulls passed here never reach a field.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ExpiredSymptoms)) {
                    return false;
                }

                ExpiredSymptoms that = (ExpiredSymptoms)other;
                if (this.title != that.title) {
                    return false;
                }

                if (this.body != that.body) {
                    return false;
                }

                if (this.positiveBtn != that.positiveBtn) {
                    return false;
                }

                if (this.dismissible != that.dismissible) {
                    return false;
                }

                if (this.type != that.type) {
                    return false;
                }

                // A null analyticsString on both sides still counts as equal here, although
                // hashCode on such an instance would throw.
                if (!Intrinsics.areEqual(this.analyticsString, that.analyticsString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = ((this.title * 31 + this.body) * 31 + this.positiveBtn) * 31;
            boolean dismissible = this.dismissible;
            int dismissibleHash = 0;
            if (dismissible) {
                dismissibleHash = 1;
            }

            return (this.type.hashCode() + (result + dismissibleHash) * 31) * 31 + this.analyticsString.hashCode();
        }

        @Override
        public String toString() {
            int title = this.title;
            int body = this.body;
            int positiveBtn = this.positiveBtn;
            boolean dismissible = this.dismissible;
            Severity type = this.type;
            String analyticsString = this.analyticsString;
            StringBuilder builder = (new StringBuilder()).append("ExpiredSymptoms(title=").append(title).append(", body=").append(body).append(", positiveBtn=").append(positiveBtn).append(", dismissible=");
            return builder.append(dismissible).append(", type=").append(type).append(", analyticsString=").append(analyticsString).append(")").toString();
        }
    }

    /**
     * Unlike the three classes above, the default severity is INFO_CANCELABLE and the label is
     * Consent; the mask, equality and hashing rules are the same.
     */
    public static final class PartnerConsent extends AlertDialogContent {
        public final int title;
        public final int body;
        public final int positiveBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        // Each set bit in defaults replaces the matching argument with its default value.
        public PartnerConsent(int title, int body, int positiveBtn, boolean dismissible, Severity type, String analyticsString, int defaults) {
            super(null);
            if ((defaults & 1) != 0) {
                title = 2131886143;
            }

            if ((defaults & 2) != 0) {
                body = 2131886142;
            }

            if ((defaults & 4) != 0) {
                positiveBtn = 2131886138;
            }

            if ((defaults & 8) != 0) {
                dismissible = false;
            }

            if ((defaults & 16) != 0) {
                // Bit 16 selects INFO_CANCELABLE here rather than ALERT.
                type = Severity.INFO_CANCELABLE;
            }

            if ((defaults & 32) != 0) {
                analyticsString = "Consent";
            }

            this.title = title;
            this.body = body;
            this.positiveBtn = positiveBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PartnerConsent() {
            // Every mask bit is set, so this builds the all-default consent dialog.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PartnerConsent)) {
                    return false;
                }

                PartnerConsent that = (PartnerConsent)other;
                if (this.title != that.title) {
                    return false;
                }

                if (this.body != that.body) {
                    return false;
                }

                if (this.positiveBtn != that.positiveBtn) {
                    return false;
                }

                if (this.dismissible != that.dismissible) {
                    return false;
                }

                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.analyticsString, that.analyticsString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = ((this.title * 31 + this.body) * 31 + this.positiveBtn) * 31;
            boolean dismissible = this.dismissible;
            int dismissibleHash = 0;
            if (dismissible) {
                dismissibleHash = 1;
            }

            return (this.type.hashCode() + (result + dismissibleHash) * 31) * 31 + this.analyticsString.hashCode();
        }

        @Override
        public String toString() {
            int title = this.title;
            int body = this.body;
            int positiveBtn = this.positiveBtn;
            boolean dismissible = this.dismissible;
            Severity type = this.type;
            String analyticsString = this.analyticsString;
            // The printed prefix is the literal in this line, not the class name, so renaming the
            // class leaves it unchanged.
            StringBuilder builder = (new StringBuilder()).append("BootsIrConsent(title=").append(title).append(", body=").append(body).append(", positiveBtn=").append(positiveBtn).append(", dismissible=");
            return builder.append(dismissible).append(", type=").append(type).append(", analyticsString=").append(analyticsString).append(")").toString();
        }
    }

    /**
     * Has no title field and no mask constructor; the single constructor fixes every field, so all
     * instances are equal to one another and share one hash code.
     */
    public static final class PartnerConsentSecond extends AlertDialogContent {
        public final int body;
        public final int positiveBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        public PartnerConsentSecond() {
            super(null);
            // Values are fixed with no way to override them, unlike the mask constructors of the
            // other subclasses.
            this.body = 2131886140;
            this.positiveBtn = 2131886139;
            this.dismissible = false;
            // Severity here is INFO, distinct from the INFO_CANCELABLE default of PartnerConsent.
            this.type = Severity.INFO;
            this.analyticsString = "Consent Cancel";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PartnerConsentSecond)) {
                    return false;
                }

                PartnerConsentSecond that = (PartnerConsentSecond)other;
                // Comparison starts at body because there is no title to check.
                if (this.body != that.body) {
                    return false;
                }

                if (this.positiveBtn != that.positiveBtn) {
                    return false;
                }

                if (this.dismissible != that.dismissible) {
                    return false;
                }

                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.analyticsString, that.analyticsString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // The fold begins with body, so it has one fewer multiplication by 31 than in the
            // other subclasses: body=2, positiveBtn=3 gives (2*31+3)*31 = 2015.
            int result = (this.body * 31 + this.positiveBtn) * 31;
            boolean dismissible = this.dismissible;
            int dismissibleHash = 0;
            if (dismissible) {
                dismissibleHash = 1;
            }

            return (this.type.hashCode() + (result + dismissibleHash) * 31) * 31 + this.analyticsString.hashCode();
        }

        @Override
        public String toString() {
            int body = this.body;
            int positiveBtn = this.positiveBtn;
            boolean dismissible = this.dismissible;
            Severity type = this.type;
            String analyticsString = this.analyticsString;
            // No title appears in the printed form.
            StringBuilder builder = (new StringBuilder()).append("BootsIrConsentSecond(body=").append(body).append(", positiveBtn=").append(positiveBtn).append(", dismissible=");
            return builder.append(dismissible).append(", type=").append(type).append(", analyticsString=").append(analyticsString).append(")").toString();
        }
    }
}
