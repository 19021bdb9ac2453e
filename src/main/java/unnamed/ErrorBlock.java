/*
 * Models alert dialogs as final nested subclasses of ErrorBlock. Each subclass holds public final
 * fields: int values for texts and buttons (plus an icon in some), a dismissible flag, a Severity
 * and, in most, an analytics label. Most subclasses have a mask constructor that swaps in
 * per-class defaults for the parameters whose bits are set, and a no-arg constructor that sets
 * every bit; a few have only a no-arg constructor with fixed values. A consumer reads any block
 * through bind, which calls the given eight-argument function once with the values in the order
 * title, body, primaryBtn, secondaryBtn, dismissible, type, analyticsString, icon, using null or 0
 * where the block has no such value. equals, hashCode and toString work field by field, so two
 * blocks of one class with the same values compare equal and hash alike, while blocks of different
 * classes never compare equal.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// In each mask constructor a set bit in mask selects the default value of the matching parameter.
public abstract class ErrorBlock extends AlertRequest {

    /**
     * The only constructor. The marker argument is never read and every subclass passes null, so
     * its sole effect is to run AlertRequest's no-arg constructor implicitly before the subclass
     * sets its fields.
     */
    public ErrorBlock(DefaultConstructorMarker marker) {
    }

    /**
     * Single-button block with no icon. Its defaults are ERROR severity, not dismissible, and the
     * label "Phone Verification No Network".
     */
    public static final class GenericNoNetworkRetry extends ErrorBlock {
        /**
         * Every field is public and final and is set once by the mask constructor, so a block
         * keeps its values for its whole life and can be read directly as well as through bind.
         */
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * The ternaries overwrite the parameters, not the fields, and the assignments below copy
         * the resolved values; bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 stand for title, body,
         * primaryBtn, dismissible, type and analyticsString. Example: mask 62 (0b111110) clears
         * only bit 0x1, so a passed title of 5 is kept and every other field takes its default.
         */
        public GenericNoNetworkRetry(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886234 : title;
            body = (mask & 0x2) != 0 ? 2131886233 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886231 : primaryBtn;
            // With bit 0x8 set the result is false whatever was passed, so a caller who wants a
            // dismissible block must clear that bit and pass true.
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            // With bit 0x10 clear, the passed type is stored as given, null included, and later
            // reaches HashCombiner.combine in hashCode.
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            // With bit 0x20 clear, a null label is stored as given. equals copes with that, but
            // hashCode calls hashCode on the label and so needs it non-null.
            analyticsString = (mask & 0x20) != 0 ? "Phone Verification No Network" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        /**
         * 63 is 0b111111, one set bit per parameter, so the zero, false and null placeholders are
         * all replaced and the block holds only defaults.
         */
        public GenericNoNetworkRetry() {
            this(0, 0, 0, false, null, null, 63);
        }

        /**
         * Calls f exactly once. This block has neither a second button nor an icon, so it passes
         * null in slots four and eight and fills the other six from its fields.
         */
        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // The int and boolean fields are boxed with valueOf because the Function8 type
            // parameters are Integer and Boolean.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        /**
         * Value equality over the same six fields that hashCode reads, so equal blocks hash alike.
         * The class is final, so the instanceof test accepts only this exact type and equals stays
         * symmetric.
         */
        @Override
        public boolean equals(Object other) {
            // Identity shortcut: the same reference is equal without any field checks.
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so a null argument returns false here without a
            // separate check.
            if (!(other instanceof ErrorBlock.GenericNoNetworkRetry)) {
                return false;
            }
            ErrorBlock.GenericNoNetworkRetry block = (ErrorBlock.GenericNoNetworkRetry) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Severity values are compared by reference.
            if (this.type != block.type) {
                return false;
            }
            // Intrinsics.areEqual treats two null labels as equal and otherwise calls equals on
            // the first one.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        /**
         * A 31-based polynomial over the fields in declaration order. Example with title 2 and
         * body and primaryBtn 0: ((2*31+0)*31+0)*31 = 59582. With dismissible false the next step
         * gives 59582*31 = 1847042, before type and the label are folded in.
         */
        @Override
        public int hashCode() {
            // int multiplication wraps silently on overflow. The large default values already
            // overflow at the first step, which changes the number but not its use as a hash.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // Folds type in through HashCombiner.combine, passing the running hash and the
            // multiplier 31. The label's hash is then added without another multiply.
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        /**
         * Prints primaryBtn under the label positiveBtn, not under its field name.
         */
        @Override
        public String toString() {
            // The label strings passed across the three helper calls spell out
            // GenericNoNetworkRetry(title=, body=, positiveBtn=, dismissible=, type=,
            // analyticsString=), with each value passed between its label and the next one.
            StringBuilder builder = FieldFormatter.openFields("GenericNoNetworkRetry(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button form of the no-network block. Its title, body and primaryBtn defaults equal
     * GenericNoNetworkRetry's; secondaryBtn and the label "Phone Verification No Network Support"
     * set it apart.
     */
    public static final class GenericNoNetworkWithSupport extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Seven mask bits, 0x1 through 0x40, follow parameter order. secondaryBtn takes bit 0x8,
         * which pushes dismissible, type and analyticsString one bit higher than in the
         * single-button blocks.
         */
        public GenericNoNetworkWithSupport(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886234 : title;
            body = (mask & 0x2) != 0 ? 2131886233 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886231 : primaryBtn;
            // Example: mask 0x77 (119) clears only bit 0x8, so a passed secondaryBtn of 7 is kept
            // and every other field takes its default.
            secondaryBtn = (mask & 0x8) != 0 ? 2131886232 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Phone Verification No Network Support" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public GenericNoNetworkWithSupport() {
            // 127 is 0b1111111 and sets all seven bits, so no placeholder survives.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        /**
         * Supplies all four int slots, including secondaryBtn in slot four; only the icon slot is
         * null.
         */
        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.GenericNoNetworkWithSupport)) {
                return false;
            }
            // The cast cannot fail once the instanceof test has passed.
            ErrorBlock.GenericNoNetworkWithSupport block = (ErrorBlock.GenericNoNetworkWithSupport) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // A differing second button alone makes two blocks unequal.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // secondaryBtn joins the polynomial after primaryBtn. Example with all four ints set
            // to 1: (((1*31+1)*31+1)*31+1)*31 = 954304. dismissible false then gives 954304*31 =
            // 29583424.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            // Needs a non-null analyticsString. The default supplies one whenever bit 0x40 is set.
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("GenericNoNetworkWithSupport(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // Labels the two buttons positiveBtn and negativeBtn rather than by their field names.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            // StringConcat.concat receives the builder, the label value and the closing
            // parenthesis, completing the text.
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Fixed single-button block with no mask constructor. Every instance holds the same values
     * (ERROR severity, the label "Settings Server"), so all instances are equal to one another.
     */
    public static final class SettingsNoResponse extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Takes no arguments, so no caller can change these values. A final field must be set in
         * every constructor, so even the false flag is written explicitly.
         */
        public SettingsNoResponse() {
            super(null);
            this.title = 2131886271;
            this.body = 2131886270;
            this.primaryBtn = 2131886269;
            this.dismissible = false;
            this.type = Severity.ERROR;
            this.analyticsString = "Settings Server";
        }

        /**
         * Null in slots four and eight, because there is no second button and no icon.
         */
        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        /**
         * The fields never differ, so this returns true for any two SettingsNoResponse instances
         * and false for any other type.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.SettingsNoResponse)) {
                return false;
            }
            ErrorBlock.SettingsNoResponse block = (ErrorBlock.SettingsNoResponse) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every input here is the same for every instance of this class.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn under the label positiveBtn, like the no-network blocks.
            StringBuilder builder = FieldFormatter.openFields("SettingsNoResponse(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button server-error block. Its defaults are ERROR severity, not dismissible, and the
     * label "Server Issue Warning".
     */
    public static final class GenericServerErrorWarning extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Bits 0x1 to 0x20 map to title, body, primaryBtn, dismissible, type and analyticsString.
         * Example: mask 31 (0b011111) leaves bit 0x20 clear, so only the caller's label is kept.
         */
        public GenericServerErrorWarning(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886264 : title;
            body = (mask & 0x2) != 0 ? 2131886263 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886262 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            // With bit 0x10 set every caller gets ERROR, whatever type was passed.
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Server Issue Warning" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public GenericServerErrorWarning() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // One button and no icon, so slots four and eight get null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.GenericServerErrorWarning)) {
                return false;
            }
            ErrorBlock.GenericServerErrorWarning block = (ErrorBlock.GenericServerErrorWarning) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Reference comparison of the two Severity values.
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same three-int polynomial as the other single-button blocks. With title, body
            // and primaryBtn all 0, this step yields 0, and only dismissible, type and the label
            // affect the result.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("GenericServerErrorWarning(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button server-error block, labelled "Server Issue Cancel" by default.
     */
    public static final class GenericServerErrorWithSupport extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x40 on its own takes just the label default, so the six other fields come
         * straight from the arguments, zeros and null included.
         */
        public GenericServerErrorWithSupport(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886268 : title;
            body = (mask & 0x2) != 0 ? 2131886267 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886265 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886266 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            // With bit 0x20 clear the passed type is kept; with it set every caller gets ERROR.
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Server Issue Cancel" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public GenericServerErrorWithSupport() {
            // 127 sets all seven bits, so only defaults remain.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // All four int slots are filled; the icon slot is null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.GenericServerErrorWithSupport)) {
                return false;
            }
            ErrorBlock.GenericServerErrorWithSupport block = (ErrorBlock.GenericServerErrorWithSupport) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // Checked after primaryBtn, in declaration order; the first mismatch returns false at
            // once.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four-int polynomial. Overflow wraps without error.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("GenericServerErrorWithSupport(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // Prints the two buttons as positiveBtn and negativeBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Two-button block. Its defaults are ERROR severity, not dismissible, and the label "Phone Not
     * Registered".
     */
    public static final class PhoneNotRegistered extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Bit order: title 0x1, body 0x2, primaryBtn 0x4, secondaryBtn 0x8, dismissible 0x10, type
         * 0x20, analyticsString 0x40. Example: mask 0x6F (111) clears bit 0x10, so passing true
         * gives a dismissible block.
         */
        public PhoneNotRegistered(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886230 : title;
            body = (mask & 0x2) != 0 ? 2131886229 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886227 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886228 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Phone Not Registered" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PhoneNotRegistered() {
            // 127 means every default applies.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Four int slots filled and a null icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PhoneNotRegistered)) {
                return false;
            }
            ErrorBlock.PhoneNotRegistered block = (ErrorBlock.PhoneNotRegistered) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // A block equal in all else but with another secondaryBtn is not equal.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            // Needs a non-null analyticsString, which the default supplies.
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("PhoneNotRegistered(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // The labels positiveBtn and negativeBtn stand for primaryBtn and secondaryBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Fixed two-button block with no mask constructor. Every instance equals every other, with
     * ERROR severity and the label "Incorrect Invite Code".
     */
    public static final class IncorrectInviteCode extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * No parameters, so none of the values can be chosen by the caller.
         */
        public IncorrectInviteCode() {
            super(null);
            this.title = 2131886193;
            this.body = 2131886192;
            this.primaryBtn = 2131886190;
            this.secondaryBtn = 2131886191;
            this.dismissible = false;
            this.type = Severity.ERROR;
            this.analyticsString = "Incorrect Invite Code";
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Passes both buttons and a null icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // This exact-type test means blocks of different classes never compare equal, even
            // when their field values match.
            if (!(other instanceof ErrorBlock.IncorrectInviteCode)) {
                return false;
            }
            ErrorBlock.IncorrectInviteCode block = (ErrorBlock.IncorrectInviteCode) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every instance feeds identical inputs into this calculation.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("IncorrectInviteCode(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // The labels positiveBtn and negativeBtn map to primaryBtn and secondaryBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Two-button block with no analytics label. Its defaults make it dismissible with ALERT
     * severity, unlike the ERROR, non-dismissible defaults of most blocks.
     */
    public static final class CancelBeforeDipping extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Six mask bits: title 0x1, body 0x2, primaryBtn 0x4, secondaryBtn 0x8, dismissible 0x10,
         * type 0x20.
         */
        public CancelBeforeDipping(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886171 : title;
            body = (mask & 0x2) != 0 ? 2131886170 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886168 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886169 : secondaryBtn;
            // The default here is true. The no-arg constructor passes false but sets bit 0x10, so
            // its blocks come out dismissible. Example: mask 0x2F (47) clears bit 0x10 and keeps a
            // passed false.
            dismissible = (mask & 0x10) != 0 ? true : dismissible;
            // The default severity is ALERT rather than ERROR.
            type = (mask & 0x20) != 0 ? Severity.ALERT : type;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public CancelBeforeDipping() {
            // 63 sets all six bits, including the one that turns dismissible to true.
            this(0, 0, 0, 0, false, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slot seven is null because there is no label field, and slot eight is null because
            // there is no icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        /**
         * There is no label to compare, so equality ends after type.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.CancelBeforeDipping)) {
                return false;
            }
            ErrorBlock.CancelBeforeDipping block = (ErrorBlock.CancelBeforeDipping) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four-int polynomial, then the dismissible flag.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // Calls hashCode on type directly instead of going through HashCombiner, so hashing
            // needs a non-null type. With bit 0x20 set, type is always ALERT.
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("CancelBeforeDipping(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntPairFormatter.append(builder, this.primaryBtn, ", secondaryBtn=", this.secondaryBtn, ", dismissible=");
            // Ends with plain StringBuilder appends, and labels the buttons primaryBtn and
            // secondaryBtn by their field names.
            return builder.append(this.dismissible).append(", type=").append(this.type).append(")").toString();
        }
    }

    /**
     * Same shape and default rules as CancelBeforeDipping (dismissible, ALERT, no label), with its
     * own title, body and button defaults.
     */
    public static final class CancelAfterDipping extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Example: mask 0x1F (31) clears bit 0x20, so the passed type is kept, and hashCode will
         * then need it non-null.
         */
        public CancelAfterDipping(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886167 : title;
            body = (mask & 0x2) != 0 ? 2131886166 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886164 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886165 : secondaryBtn;
            // Bit 0x10 yields true here, not false.
            dismissible = (mask & 0x10) != 0 ? true : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ALERT : type;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public CancelAfterDipping() {
            // 63 selects every default, including dismissible true.
            this(0, 0, 0, 0, false, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // No label and no icon, so slots seven and eight are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.CancelAfterDipping)) {
                return false;
            }
            ErrorBlock.CancelAfterDipping block = (ErrorBlock.CancelAfterDipping) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // The four ints, the flag and type decide equality.
            return true;
        }

        @Override
        public int hashCode() {
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // type.hashCode() is added as the last step.
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("CancelAfterDipping(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntPairFormatter.append(builder, this.primaryBtn, ", secondaryBtn=", this.secondaryBtn, ", dismissible=");
            // Labels both buttons by their field names.
            return builder.append(this.dismissible).append(", type=").append(this.type).append(")").toString();
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label "No
     * Network".
     */
    public static final class NoNetwork extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3B (59 = 0b111011) clears bit 0x4, so the caller's primaryBtn is kept
         * and the rest take defaults.
         */
        public NoNetwork(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886211 : title;
            body = (mask & 0x2) != 0 ? 2131886210 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886209 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "No Network" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public NoNetwork() {
            // 63 sets all six bits.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null for the missing second button and icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.NoNetwork)) {
                return false;
            }
            ErrorBlock.NoNetwork block = (ErrorBlock.NoNetwork) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Labels are compared with the null-aware Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial, in the field order that equals checks.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Unlike the no-network blocks above, this one prints primaryBtn under its own name.
            StringBuilder builder = FieldFormatter.openFields("NoNetwork(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label "Upload
     * Warning".
     */
    public static final class ServerErrorWarning extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x30 (48) sets only the type and label bits, so title, body, primaryBtn
         * and dismissible all come from the caller.
         */
        public ServerErrorWarning(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886133 : title;
            body = (mask & 0x2) != 0 ? 2131886132 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886131 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Upload Warning" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public ServerErrorWarning() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slots four and eight are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.ServerErrorWarning)) {
                return false;
            }
            ErrorBlock.ServerErrorWarning block = (ErrorBlock.ServerErrorWarning) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Reference check of the Severity values.
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Polynomial over title, body and primaryBtn, in that order.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn under its field name.
            StringBuilder builder = FieldFormatter.openFields("ServerErrorWarning(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button block. Its defaults are ERROR severity, not dismissible, and the label "Upload
     * Cancel".
     */
    public static final class ServerErrorCancel extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3F (63) clears only bit 0x40, so the caller's label is stored; a null
         * there stays null, and hashCode needs it non-null.
         */
        public ServerErrorCancel(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886137 : title;
            body = (mask & 0x2) != 0 ? 2131886136 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886134 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886135 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Upload Cancel" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public ServerErrorCancel() {
            // 127 sets all seven bits.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Four int slots filled and the icon slot null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.ServerErrorCancel)) {
                return false;
            }
            ErrorBlock.ServerErrorCancel block = (ErrorBlock.ServerErrorCancel) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // secondaryBtn is part of equality.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four ints in declaration order, then dismissible, type and the label.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("ServerErrorCancel(title=", this.title, ", body=", this.body, ", primaryBtn=");
            // Labels both buttons by field name.
            IntPairFormatter.append(builder, this.primaryBtn, ", secondaryBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Permission Approve".
     */
    public static final class PermissionUpdate extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Six mask bits in parameter order. Example: mask 7 takes only the title, body and
         * primaryBtn defaults and keeps the caller's dismissible, type and label.
         */
        public PermissionUpdate(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886226 : title;
            body = (mask & 0x2) != 0 ? 2131886225 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886221 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Permission Approve" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PermissionUpdate() {
            // 63 selects all defaults.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // The second-button and icon slots are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PermissionUpdate)) {
                return false;
            }
            ErrorBlock.PermissionUpdate block = (ErrorBlock.PermissionUpdate) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same three-int polynomial as GenericNoNetworkRetry, where a worked value is
            // traced.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn under its own name.
            StringBuilder builder = FieldFormatter.openFields("PermissionUpdate(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Permission Settings".
     */
    public static final class PermissionSettings extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0 keeps every argument, so none of the ternary defaults apply.
         */
        public PermissionSettings(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886224 : title;
            body = (mask & 0x2) != 0 ? 2131886223 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886222 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Permission Settings" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PermissionSettings() {
            // 63 sets all six bits.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PermissionSettings)) {
                return false;
            }
            ErrorBlock.PermissionSettings block = (ErrorBlock.PermissionSettings) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Label equality accepts null on either side.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            // The label's hash is added, not multiplied, as the final step.
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("PermissionSettings(title=", this.title, ", body=", this.body, ", primaryBtn=");
            // IntBoolFormatter prints primaryBtn and the dismissible flag.
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label "2
     * Minutes".
     */
    public static final class Timeout extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x20 (32) alone keeps title, body, primaryBtn, dismissible and type from
         * the caller and defaults only the label.
         */
        public Timeout(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886278 : title;
            body = (mask & 0x2) != 0 ? 2131886277 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886276 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "2 Minutes" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public Timeout() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // No second button and no icon, so slots four and eight are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.Timeout)) {
                return false;
            }
            ErrorBlock.Timeout block = (ErrorBlock.Timeout) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Severity is compared by reference.
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three ints, then the dismissible flag.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn by its field name.
            StringBuilder builder = FieldFormatter.openFields("Timeout(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Camera".
     */
    public static final class CameraError extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x1B (27 = 0b011011) clears bits 0x4 and 0x20, so primaryBtn and
         * analyticsString come from the caller.
         */
        public CameraError(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886124 : title;
            body = (mask & 0x2) != 0 ? 2131886123 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886122 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Camera" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public CameraError() {
            // 63 selects all defaults.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slots four and eight are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.CameraError)) {
                return false;
            }
            ErrorBlock.CameraError block = (ErrorBlock.CameraError) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial over title, body and primaryBtn.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn by name.
            StringBuilder builder = FieldFormatter.openFields("CameraError(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon and BOUNDARY as its default severity. Every int default
     * matches BoundaryNormalizer's; only the default label "Color" differs, and the exact-type
     * test in equals keeps the two classes apart.
     */
    public static final class BoundaryColor extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * icon comes first, so bit 0x1 is icon, and the rest follow: title 0x2, body 0x4,
         * primaryBtn 0x8, dismissible 0x10, type 0x20, label 0x40. Example: mask 126 (0b1111110)
         * keeps only the caller's icon.
         */
        public BoundaryColor(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231091 : icon;
            title = (mask & 0x2) != 0 ? 2131886115 : title;
            body = (mask & 0x4) != 0 ? 2131886114 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886113 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Color" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryColor() {
            // 127 covers all seven parameters.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        /**
         * icon is the first field but goes in slot eight. Slot four is null because there is no
         * second button.
         */
        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryColor)) {
                return false;
            }
            ErrorBlock.BoundaryColor block = (ErrorBlock.BoundaryColor) other;
            // icon is checked first, matching field order.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // icon leads the polynomial. Example with icon 1 and the other ints 0: 31^4 = 923521,
            // then dismissible true gives (923521+1)*31 = 28629182.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryColor(icon=", this.icon, ", title=", this.title, ", body=");
            // Here IntPairFormatter prints body and primaryBtn, not the two buttons.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Same icon, text, button and BOUNDARY severity defaults as BoundaryColor; only the default
     * label "Normalizer" differs.
     */
    public static final class BoundaryNormalizer extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Bit 0x1 is icon. Example: mask 0x5F (95 = 0b1011111) clears bit 0x20, so a passed type
         * such as ERROR replaces BOUNDARY.
         */
        public BoundaryNormalizer(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231091 : icon;
            title = (mask & 0x2) != 0 ? 2131886115 : title;
            body = (mask & 0x4) != 0 ? 2131886114 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886113 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Normalizer" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryNormalizer() {
            // 127 selects all defaults.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon in slot eight, null in slot four.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryNormalizer)) {
                return false;
            }
            ErrorBlock.BoundaryNormalizer block = (ErrorBlock.BoundaryNormalizer) other;
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // The default label is the only default that separates this block from BoundaryColor,
            // but the instanceof test above already rejects BoundaryColor.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // icon, title, body and primaryBtn in that order, then the dismissible flag.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryNormalizer(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn through IntPairFormatter.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon, BOUNDARY severity and the label "Stick Extraction". Its
     * icon default equals FlowMismatch's.
     */
    public static final class BoundaryStick extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x6F (111) clears bit 0x10, so a passed true makes the block dismissible.
         */
        public BoundaryStick(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231092 : icon;
            title = (mask & 0x2) != 0 ? 2131886118 : title;
            body = (mask & 0x4) != 0 ? 2131886117 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886116 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Stick Extraction" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryStick() {
            // 127 selects all defaults.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon last; no second button.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryStick)) {
                return false;
            }
            ErrorBlock.BoundaryStick block = (ErrorBlock.BoundaryStick) other;
            // Field checks run in declaration order and stop at the first difference.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four ints including icon.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryStick(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn together.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon, BOUNDARY severity and the label "Shadow"; each of its
     * defaults is its own.
     */
    public static final class BoundaryShadow extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3F (63) clears bit 0x40, so the caller's label is kept, and hashCode
         * needs it non-null.
         */
        public BoundaryShadow(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231093 : icon;
            title = (mask & 0x2) != 0 ? 2131886121 : title;
            body = (mask & 0x4) != 0 ? 2131886120 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886119 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Shadow" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryShadow() {
            // 127 sets all seven bits.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slot eight carries the icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryShadow)) {
                return false;
            }
            ErrorBlock.BoundaryShadow block = (ErrorBlock.BoundaryShadow) other;
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Icon-led polynomial.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryShadow(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn through IntPairFormatter.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon, BOUNDARY severity and the label "Focus".
     * BoundaryReflection and BoundaryGeneral share every int default with it and differ only in
     * the label.
     */
    public static final class BoundaryFocus extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x7C (124 = 0b1111100) clears bits 0x1 and 0x2, so icon and title come
         * from the caller.
         */
        public BoundaryFocus(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231090 : icon;
            title = (mask & 0x2) != 0 ? 2131886112 : title;
            body = (mask & 0x4) != 0 ? 2131886111 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886110 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Focus" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryFocus() {
            // 127 gives defaults only.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon in slot eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryFocus)) {
                return false;
            }
            ErrorBlock.BoundaryFocus block = (ErrorBlock.BoundaryFocus) other;
            // icon is compared first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Icon-led polynomial; overflow wraps.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryFocus(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn as a pair.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Same int and severity defaults as BoundaryFocus, with the label "Reflections".
     */
    public static final class BoundaryReflection extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x40 (64) on its own keeps every argument except the label.
         */
        public BoundaryReflection(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231090 : icon;
            title = (mask & 0x2) != 0 ? 2131886112 : title;
            body = (mask & 0x4) != 0 ? 2131886111 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886110 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Reflections" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryReflection() {
            // 127 sets every bit.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon last, null in slot four.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryReflection)) {
                return false;
            }
            ErrorBlock.BoundaryReflection block = (ErrorBlock.BoundaryReflection) other;
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // The label is compared with Intrinsics.areEqual.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // icon, title, body and primaryBtn, in order.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryReflection(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Same int and severity defaults as BoundaryFocus, with the label "Other".
     */
    public static final class BoundaryGeneral extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x77 (119) clears bit 0x8, which is primaryBtn in this icon-first layout,
         * so the caller's primaryBtn is kept.
         */
        public BoundaryGeneral(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231090 : icon;
            title = (mask & 0x2) != 0 ? 2131886112 : title;
            body = (mask & 0x4) != 0 ? 2131886111 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886110 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.BOUNDARY : type;
            analyticsString = (mask & 0x40) != 0 ? "Other" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BoundaryGeneral() {
            // 127 selects every default.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon in slot eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BoundaryGeneral)) {
                return false;
            }
            ErrorBlock.BoundaryGeneral block = (ErrorBlock.BoundaryGeneral) other;
            // icon is checked first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Icon-led polynomial.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("BoundaryGeneral(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn as a pair.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with no icon. Its defaults are ERROR severity, not dismissible, and the
     * label "Dry Stick".
     */
    public static final class DryStick extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x2F (47) clears bit 0x10, so a passed type is kept.
         */
        public DryStick(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886152 : title;
            body = (mask & 0x2) != 0 ? 2131886151 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886150 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Dry Stick" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public DryStick() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.DryStick)) {
                return false;
            }
            ErrorBlock.DryStick block = (ErrorBlock.DryStick) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Reference comparison of Severity.
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn by its field name.
            StringBuilder builder = FieldFormatter.openFields("DryStick(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Results Error".
     */
    public static final class AlgoError extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3D (61 = 0b111101) clears bit 0x2, so the body comes from the caller.
         */
        public AlgoError(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886109 : title;
            body = (mask & 0x2) != 0 ? 2131886108 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886107 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Results Error" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public AlgoError() {
            // 63 sets all six bits.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Second-button and icon slots are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.AlgoError)) {
                return false;
            }
            ErrorBlock.AlgoError block = (ErrorBlock.AlgoError) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn by its field name.
            StringBuilder builder = FieldFormatter.openFields("AlgoError(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon whose default severity is ERROR, not BOUNDARY, and whose
     * label is "Flow Mismatch".
     */
    public static final class FlowMismatch extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Bit 0x1 is icon, as in the Boundary blocks. Example: mask 0x5F (95) clears bit 0x20, so
         * the caller's type is kept.
         */
        public FlowMismatch(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231092 : icon;
            title = (mask & 0x2) != 0 ? 2131886199 : title;
            body = (mask & 0x4) != 0 ? 2131886198 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886197 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Flow Mismatch" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public FlowMismatch() {
            // 127 selects all defaults.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon in slot eight, null in slot four.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.FlowMismatch)) {
                return false;
            }
            ErrorBlock.FlowMismatch block = (ErrorBlock.FlowMismatch) other;
            // icon is compared first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Icon-led polynomial.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("FlowMismatch(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block whose default severity is INFO_CANCELABLE, with the label "Consent".
     */
    public static final class BootsIrConsent extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x2F (47) clears bit 0x10, so a passed type replaces INFO_CANCELABLE.
         */
        public BootsIrConsent(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886143 : title;
            body = (mask & 0x2) != 0 ? 2131886142 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886138 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            // No other block in this file has INFO_CANCELABLE as its default.
            type = (mask & 0x10) != 0 ? Severity.INFO_CANCELABLE : type;
            analyticsString = (mask & 0x20) != 0 ? "Consent" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BootsIrConsent() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BootsIrConsent)) {
                return false;
            }
            ErrorBlock.BootsIrConsent block = (ErrorBlock.BootsIrConsent) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Severity is compared by reference.
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("BootsIrConsent(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Follow-up consent block with no title field: a body, one button, INFO severity and the label
     * "Consent Cancel".
     */
    public static final class BootsIrConsentSecond extends ErrorBlock {
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * body takes bit 0x1, so every bit sits one place lower than in blocks with a title:
         * primaryBtn 0x2, dismissible 0x4, type 0x8, label 0x10. Example: mask 23 (0b10111) clears
         * bit 0x8 and keeps the caller's type.
         */
        public BootsIrConsentSecond(int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            body = (mask & 0x1) != 0 ? 2131886140 : body;
            primaryBtn = (mask & 0x2) != 0 ? 2131886139 : primaryBtn;
            dismissible = (mask & 0x4) != 0 ? false : dismissible;
            // The default is INFO, not the INFO_CANCELABLE of BootsIrConsent.
            type = (mask & 0x8) != 0 ? Severity.INFO : type;
            analyticsString = (mask & 0x10) != 0 ? "Consent Cancel" : analyticsString;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public BootsIrConsentSecond() {
            // 31 is 0b11111, all five bits.
            this(0, 0, false, null, null, 31);
        }

        /**
         * Slots four and eight are null, as the block has one button and no icon.
         */
        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // This block has no title, so 0 goes in the title slot.
            f.invoke(Integer.valueOf(0), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.BootsIrConsentSecond)) {
                return false;
            }
            ErrorBlock.BootsIrConsentSecond block = (ErrorBlock.BootsIrConsentSecond) other;
            // body is the first field checked, since there is no title.
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Two-int polynomial starting at body. Example with body 4 and primaryBtn 1:
            // (4*31+1)*31 = 3875; dismissible false then gives 3875*31 = 120125.
            int hash = (this.body * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // openFields here covers body and primaryBtn (printed as positiveBtn) and ends at the
            // dismissible label.
            StringBuilder builder = FieldFormatter.openFields("BootsIrConsentSecond(body=", this.body, ", positiveBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Block with no int values at all: only dismissible, type and a label, defaulting to
     * dismissible, ERROR and "Custom block flow".
     */
    public static final class CustomBlockFlow extends ErrorBlock {
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Three mask bits: dismissible 0x1, type 0x2, analyticsString 0x4. Example: mask 6 clears
         * bit 0x1, so a passed false keeps the block non-dismissible.
         */
        public CustomBlockFlow(boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            // The default is true, as in the dipping blocks.
            dismissible = (mask & 0x1) != 0 ? true : dismissible;
            type = (mask & 0x2) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x4) != 0 ? "Custom block flow" : analyticsString;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public CustomBlockFlow() {
            // 7 is 0b111, all three bits.
            this(false, null, null, 7);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // The same 0 fills the title and body slots, while primaryBtn, secondaryBtn and icon
            // get null.
            int i = 0;
            f.invoke(Integer.valueOf(i), Integer.valueOf(i), null, null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.CustomBlockFlow)) {
                return false;
            }
            ErrorBlock.CustomBlockFlow block = (ErrorBlock.CustomBlockFlow) other;
            // Only these three fields decide equality.
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the flag alone: true gives 31 and false gives 0, before type and the
            // label are folded in.
            int hash = (this.dismissible ? 1 : 0) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Builds the whole text on a new StringBuilder, as no int fields need the formatter
            // helpers.
            return StringConcat.concat(new StringBuilder().append("CustomBlockFlow(dismissible=").append(this.dismissible).append(", type=")
                    .append(this.type).append(", analyticsString="), this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with an icon, SUCCESS as its default severity and the label "PCP
     * Success".
     */
    public static final class PcpSuccess extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Bit 0x1 is icon. Example: mask 0x5F (95) clears bit 0x20, so a passed type replaces
         * SUCCESS.
         */
        public PcpSuccess(int icon, int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231036 : icon;
            title = (mask & 0x2) != 0 ? 2131886130 : title;
            body = (mask & 0x4) != 0 ? 2131886129 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886128 : primaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            // No other block in this file has SUCCESS as its default.
            type = (mask & 0x20) != 0 ? Severity.SUCCESS : type;
            analyticsString = (mask & 0x40) != 0 ? "PCP Success" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PcpSuccess() {
            // 127 selects every default.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // icon in slot eight, null in slot four.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PcpSuccess)) {
                return false;
            }
            ErrorBlock.PcpSuccess block = (ErrorBlock.PcpSuccess) other;
            // icon is compared first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Icon-led polynomial.
            int hash = (((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("PcpSuccess(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body and primaryBtn.
            IntPairFormatter.append(builder, this.body, ", primaryBtn=", this.primaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Fixed two-button block with ERROR severity and the label "PCP already confirmed"; every
     * instance equals every other.
     */
    public static final class PcpAlreadyConfirmed extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * No parameters, so the values are fixed.
         */
        public PcpAlreadyConfirmed() {
            super(null);
            this.title = 2131886292;
            this.body = 2131886291;
            this.primaryBtn = 2131886289;
            this.secondaryBtn = 2131886290;
            this.dismissible = false;
            this.type = Severity.ERROR;
            this.analyticsString = "PCP already confirmed";
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Passes both buttons and a null icon slot.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PcpAlreadyConfirmed)) {
                return false;
            }
            ErrorBlock.PcpAlreadyConfirmed block = (ErrorBlock.PcpAlreadyConfirmed) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // The fields never differ between instances, so for two of these, equals always
            // reaches true.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Inputs are identical across instances.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("PcpAlreadyConfirmed(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // The labels positiveBtn and negativeBtn stand for primaryBtn and secondaryBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Fixed two-button block with ERROR severity and the label "PCP Portal Share Upgraded
     * Version"; all instances are equal.
     */
    public static final class UpdatePcpBlock extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * No arguments, so no caller can vary these values.
         */
        public UpdatePcpBlock() {
            super(null);
            this.title = 2131886250;
            this.body = 2131886249;
            this.primaryBtn = 2131886247;
            this.secondaryBtn = 2131886248;
            this.dismissible = false;
            this.type = Severity.ERROR;
            this.analyticsString = "PCP Portal Share Upgraded Version";
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Both buttons filled and the icon slot null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The exact-type test keeps this apart from the other fixed blocks.
            if (!(other instanceof ErrorBlock.UpdatePcpBlock)) {
                return false;
            }
            ErrorBlock.UpdatePcpBlock block = (ErrorBlock.UpdatePcpBlock) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four-int polynomial over constant inputs.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("UpdatePcpBlock(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // Prints the buttons as positiveBtn and negativeBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Fixed two-button block with ERROR severity, not dismissible, and the label "Rooted Device";
     * no caller can change its values.
     */
    public static final class RootedDevice extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * No parameters, so every instance is built the same way.
         */
        public RootedDevice() {
            super(null);
            this.title = 2131886254;
            this.body = 2131886253;
            this.primaryBtn = 2131886251;
            this.secondaryBtn = 2131886252;
            this.dismissible = false;
            this.type = Severity.ERROR;
            this.analyticsString = "Rooted Device";
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Both buttons filled and the icon slot null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only instances of this exact class can be equal.
            if (!(other instanceof ErrorBlock.RootedDevice)) {
                return false;
            }
            ErrorBlock.RootedDevice block = (ErrorBlock.RootedDevice) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four-int polynomial.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("RootedDevice(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // Prints the buttons as positiveBtn and negativeBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Measurements Upload Warning".
     */
    public static final class ErrorServerMeasurementsWarning extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x37 (55 = 0b110111) clears bit 0x8, so a passed true makes the block
         * dismissible.
         */
        public ErrorServerMeasurementsWarning(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886257 : title;
            body = (mask & 0x2) != 0 ? 2131886256 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886255 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Measurements Upload Warning" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public ErrorServerMeasurementsWarning() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.ErrorServerMeasurementsWarning)) {
                return false;
            }
            ErrorBlock.ErrorServerMeasurementsWarning block = (ErrorBlock.ErrorServerMeasurementsWarning) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("ErrorServerMeasurementsWarning(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Measurements Upload Cancel".
     */
    public static final class ErrorServerMeasurementsCancel extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x7B (123 = 0b1111011) clears bit 0x4, so the caller's primaryBtn is kept.
         */
        public ErrorServerMeasurementsCancel(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886261 : title;
            body = (mask & 0x2) != 0 ? 2131886260 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886258 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886259 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x40) != 0 ? "Measurements Upload Cancel" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public ErrorServerMeasurementsCancel() {
            // 127 selects every default.
            this(0, 0, 0, 0, false, null, null, 127);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Four int slots filled and the icon slot null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.ErrorServerMeasurementsCancel)) {
                return false;
            }
            ErrorBlock.ErrorServerMeasurementsCancel block = (ErrorBlock.ErrorServerMeasurementsCancel) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // secondaryBtn takes part in equality.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Four-int polynomial.
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("ErrorServerMeasurementsCancel(title=", this.title, ", body=", this.body, ", positiveBtn=");
            // Prints the buttons as positiveBtn and negativeBtn.
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            BoolTypeFormatter.append(builder, this.dismissible, ", type=", this.type, ", analyticsString=");
            return StringConcat.concat(builder, this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label
     * "Invalid Kit Id".
     */
    public static final class InvalidKitId extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3E (62) clears bit 0x1, so the caller's title is kept.
         */
        public InvalidKitId(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886196 : title;
            body = (mask & 0x2) != 0 ? 2131886195 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886194 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Invalid Kit Id" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public InvalidKitId() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.InvalidKitId)) {
                return false;
            }
            ErrorBlock.InvalidKitId block = (ErrorBlock.InvalidKitId) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn by its field name.
            StringBuilder builder = FieldFormatter.openFields("InvalidKitId(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button block with no label field; ERROR and not dismissible by default.
     */
    public static final class EnvironmentChange extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Six bits: title 0x1, body 0x2, primaryBtn 0x4, secondaryBtn 0x8, dismissible 0x10, type
         * 0x20. Example: mask 0x1F (31) clears bit 0x20, so the caller's type is kept, and
         * hashCode will need it non-null.
         */
        public EnvironmentChange(int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886160 : title;
            body = (mask & 0x2) != 0 ? 2131886157 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886159 : primaryBtn;
            secondaryBtn = (mask & 0x8) != 0 ? 2131886158 : secondaryBtn;
            dismissible = (mask & 0x10) != 0 ? false : dismissible;
            type = (mask & 0x20) != 0 ? Severity.ERROR : type;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public EnvironmentChange() {
            // 63 selects every default.
            this(0, 0, 0, 0, false, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slot seven is null for the missing label and slot eight for the missing icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.EnvironmentChange)) {
                return false;
            }
            ErrorBlock.EnvironmentChange block = (ErrorBlock.EnvironmentChange) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Equality ends at type, as there is no label.
            if (this.type != block.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = (((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // type.hashCode() is called directly, so hashing needs a non-null type.
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("EnvironmentChange(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntPairFormatter.append(builder, this.primaryBtn, ", negativeBtn=", this.secondaryBtn, ", dismissible=");
            // Prints the buttons as positiveBtn and negativeBtn, then appends the rest directly.
            return builder.append(this.dismissible).append(", type=").append(this.type).append(")").toString();
        }
    }

    /**
     * A title and one button with no body or label; ERROR and not dismissible by default.
     */
    public static final class EnvironmentMismatch extends ErrorBlock {
        public final int title;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Four bits: title 0x1, primaryBtn 0x2, dismissible 0x4, type 0x8. Example: mask 13
         * (0b1101) clears bit 0x2 and keeps the caller's primaryBtn.
         */
        public EnvironmentMismatch(int title, int primaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886163 : title;
            primaryBtn = (mask & 0x2) != 0 ? 2131886162 : primaryBtn;
            dismissible = (mask & 0x4) != 0 ? false : dismissible;
            type = (mask & 0x8) != 0 ? Severity.ERROR : type;
            this.title = title;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public EnvironmentMismatch() {
            // 15 is 0b1111, all four bits.
            this(0, 0, false, null, 15);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // This local puts 0 in the body slot since the block has no body; the secondaryBtn,
            // label and icon slots are null.
            int i = 0;
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(i), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.EnvironmentMismatch)) {
                return false;
            }
            ErrorBlock.EnvironmentMismatch block = (ErrorBlock.EnvironmentMismatch) other;
            // Only title, primaryBtn, dismissible and type take part.
            if (this.title != block.title) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example with title 2 and primaryBtn 5: (2*31+5)*31 = 2077; dismissible true then
            // gives (2077+1)*31 = 64418, and type's hash is added to that.
            int hash = (this.title * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            // openFields covers title and primaryBtn, and the rest is appended to the builder it
            // returns.
            return FieldFormatter.openFields("EnvironmentMismatch(title=", this.title, ", primaryBtn=", this.primaryBtn, ", dismissible=")
                .append(this.dismissible)
                .append(", type=")
                .append(this.type)
                .append(")")
                .toString();
        }
    }

    /**
     * Two-button block with an icon and eight parameters. Its defaults are ALERT severity, not
     * dismissible, and the label "Signout Confirmation".
     */
    public static final class SignOutConfirmation extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Eight bits: icon 0x1, title 0x2, body 0x4, primaryBtn 0x8, secondaryBtn 0x10,
         * dismissible 0x20, type 0x40, label 0x80. Example: mask 223 (0b11011111) clears bit 0x20,
         * so a passed true makes the block dismissible.
         */
        public SignOutConfirmation(int icon, int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231035 : icon;
            title = (mask & 0x2) != 0 ? 2131886275 : title;
            body = (mask & 0x4) != 0 ? 2131886274 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886272 : primaryBtn;
            secondaryBtn = (mask & 0x10) != 0 ? 2131886273 : secondaryBtn;
            dismissible = (mask & 0x20) != 0 ? false : dismissible;
            type = (mask & 0x40) != 0 ? Severity.ALERT : type;
            analyticsString = (mask & 0x80) != 0 ? "Signout Confirmation" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public SignOutConfirmation() {
            // 255 is 0xFF, all eight bits.
            this(0, 0, 0, 0, 0, false, null, null, 255);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Fills all eight slots, as UnableToSignOut and DobMaxAttempts also do.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.SignOutConfirmation)) {
                return false;
            }
            ErrorBlock.SignOutConfirmation block = (ErrorBlock.SignOutConfirmation) other;
            // icon is checked first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Five-int polynomial led by icon. Example with icon 1 and the other ints 0: 31^5 =
            // 28629151 before the dismissible step.
            int hash = ((((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("SignOutConfirmation(icon=", this.icon, ", title=", this.title, ", body=");
            // The helpers split differently here: IntPairFormatter prints body and primaryBtn (as
            // positiveBtn), and IntBoolFormatter prints secondaryBtn (as negativeBtn) with
            // dismissible.
            IntPairFormatter.append(builder, this.body, ", positiveBtn=", this.primaryBtn, ", negativeBtn=");
            IntBoolFormatter.append(builder, this.secondaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button block with an icon. Its defaults are ERROR severity, not dismissible, and the
     * label "Blocked Signout".
     */
    public static final class UnableToSignOut extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 239 (0b11101111) clears bit 0x10, so the caller's secondaryBtn is kept.
         */
        public UnableToSignOut(int icon, int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231034 : icon;
            title = (mask & 0x2) != 0 ? 2131886285 : title;
            body = (mask & 0x4) != 0 ? 2131886284 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886282 : primaryBtn;
            secondaryBtn = (mask & 0x10) != 0 ? 2131886283 : secondaryBtn;
            dismissible = (mask & 0x20) != 0 ? false : dismissible;
            type = (mask & 0x40) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x80) != 0 ? "Blocked Signout" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public UnableToSignOut() {
            // 255 selects every default.
            this(0, 0, 0, 0, 0, false, null, null, 255);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Fills all eight slots, with the icon last.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.UnableToSignOut)) {
                return false;
            }
            ErrorBlock.UnableToSignOut block = (ErrorBlock.UnableToSignOut) other;
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            // secondaryBtn takes part in equality.
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Five-int polynomial led by icon.
            int hash = ((((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("UnableToSignOut(icon=", this.icon, ", title=", this.title, ", body=");
            // Same split as SignOutConfirmation: body with primaryBtn, then secondaryBtn with the
            // flag.
            IntPairFormatter.append(builder, this.body, ", positiveBtn=", this.primaryBtn, ", negativeBtn=");
            IntBoolFormatter.append(builder, this.secondaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Two-button block with an icon. Its defaults are ERROR severity, not dismissible, and the
     * label "DateOfBirth Max Attempts".
     */
    public static final class DobMaxAttempts extends ErrorBlock {
        public final int icon;
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final int secondaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 127 leaves bit 0x80 clear here, so unlike in seven-parameter blocks it
         * does not select every default, and the caller's label is kept.
         */
        public DobMaxAttempts(int icon, int title, int body, int primaryBtn, int secondaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            icon = (mask & 0x1) != 0 ? 2131231086 : icon;
            title = (mask & 0x2) != 0 ? 2131886299 : title;
            body = (mask & 0x4) != 0 ? 2131886298 : body;
            primaryBtn = (mask & 0x8) != 0 ? 2131886296 : primaryBtn;
            secondaryBtn = (mask & 0x10) != 0 ? 2131886297 : secondaryBtn;
            dismissible = (mask & 0x20) != 0 ? false : dismissible;
            type = (mask & 0x40) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x80) != 0 ? "DateOfBirth Max Attempts" : analyticsString;
            this.icon = icon;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.secondaryBtn = secondaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public DobMaxAttempts() {
            // Only 255 sets all eight bits.
            this(0, 0, 0, 0, 0, false, null, null, 255);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Fills all eight slots.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), Integer.valueOf(this.secondaryBtn), Boolean.valueOf(this.dismissible), this.type, this.analyticsString, Integer.valueOf(this.icon));
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.DobMaxAttempts)) {
                return false;
            }
            ErrorBlock.DobMaxAttempts block = (ErrorBlock.DobMaxAttempts) other;
            // icon is compared first.
            if (this.icon != block.icon) {
                return false;
            }
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.secondaryBtn != block.secondaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Five-int polynomial led by icon.
            int hash = ((((this.icon * 31 + this.title) * 31 + this.body) * 31 + this.primaryBtn) * 31 + this.secondaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("DobMaxAttempts(icon=", this.icon, ", title=", this.title, ", body=");
            // Prints body with primaryBtn, then secondaryBtn with the flag.
            IntPairFormatter.append(builder, this.body, ", positiveBtn=", this.primaryBtn, ", negativeBtn=");
            IntBoolFormatter.append(builder, this.secondaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Fixed single-button block with ALERT severity and the label "Demo Flow"; all instances are
     * equal.
     */
    public static final class DemoFlow extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * No arguments, so these values cannot be varied.
         */
        public DemoFlow() {
            super(null);
            this.title = 2131886146;
            this.body = 2131886145;
            this.primaryBtn = 2131886144;
            this.dismissible = false;
            this.type = Severity.ALERT;
            this.analyticsString = "Demo Flow";
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Only instances of this exact class can match.
            if (!(other instanceof ErrorBlock.DemoFlow)) {
                return false;
            }
            ErrorBlock.DemoFlow block = (ErrorBlock.DemoFlow) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial over constant inputs.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("DemoFlow(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block. Its defaults are ERROR severity, not dismissible, and the label "Fatal
     * Network Error".
     */
    public static final class FatalNetworkError extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x3B (59) clears bit 0x4, so the caller's primaryBtn is kept.
         */
        public FatalNetworkError(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886183 : title;
            body = (mask & 0x2) != 0 ? 2131886182 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886181 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Fatal Network Error" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public FatalNetworkError() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.FatalNetworkError)) {
                return false;
            }
            ErrorBlock.FatalNetworkError block = (ErrorBlock.FatalNetworkError) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("FatalNetworkError(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Same shape and default rules as FatalNetworkError, with its own int defaults and the label
     * "Pcp Fatal Network Error". The exact-type test keeps the two classes unequal.
     */
    public static final class PcpFatalNetworkError extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;
        public final String analyticsString;

        /**
         * Example: mask 0x1F (31) clears bit 0x20, so the caller's label is stored.
         */
        public PcpFatalNetworkError(int title, int body, int primaryBtn, boolean dismissible, Severity type, String analyticsString, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886220 : title;
            body = (mask & 0x2) != 0 ? 2131886219 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886218 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            analyticsString = (mask & 0x20) != 0 ? "Pcp Fatal Network Error" : analyticsString;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
            this.analyticsString = analyticsString;
        }

        public PcpFatalNetworkError() {
            // 63 selects every default.
            this(0, 0, 0, false, null, null, 63);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Null in slots four and eight.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, this.analyticsString, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.PcpFatalNetworkError)) {
                return false;
            }
            ErrorBlock.PcpFatalNetworkError block = (ErrorBlock.PcpFatalNetworkError) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            if (this.type != block.type) {
                return false;
            }
            // Null-aware label check.
            if (!Intrinsics.areEqual(this.analyticsString, block.analyticsString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Three-int polynomial.
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            hash = HashCombiner.combine(this.type, hash, 31);
            return this.analyticsString.hashCode() + hash;
        }

        @Override
        public String toString() {
            // Prints primaryBtn as positiveBtn.
            StringBuilder builder = FieldFormatter.openFields("PcpFatalNetworkError(title=", this.title, ", body=", this.body, ", positiveBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            return TypeStringFormatter.close(builder, this.type, ", analyticsString=", this.analyticsString, ")");
        }
    }

    /**
     * Single-button block with no label field; ERROR and not dismissible by default.
     */
    public static final class AuthNonceExpired extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Five bits: title 0x1, body 0x2, primaryBtn 0x4, dismissible 0x8, type 0x10. Example:
         * mask 15 (0b01111) clears bit 0x10, so the caller's type is kept, and hashCode needs it
         * non-null.
         */
        public AuthNonceExpired(int title, int body, int primaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886217 : title;
            body = (mask & 0x2) != 0 ? 2131886216 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886215 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public AuthNonceExpired() {
            // 31 sets all five bits.
            this(0, 0, 0, false, null, 31);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slots four, seven and eight are null: one button, no label, no icon.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.AuthNonceExpired)) {
                return false;
            }
            ErrorBlock.AuthNonceExpired block = (ErrorBlock.AuthNonceExpired) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Equality ends at type, as there is no label.
            if (this.type != block.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // type.hashCode() is added last.
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("AuthNonceExpired(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            // Finishes with type and the closing parenthesis on the builder the helpers filled.
            return builder.append(this.type).append(")").toString();
        }
    }

    /**
     * Same shape and default rules as AuthNonceExpired, with its own int defaults.
     */
    public static final class AuthNonceError extends ErrorBlock {
        public final int title;
        public final int body;
        public final int primaryBtn;
        public final boolean dismissible;
        public final Severity type;

        /**
         * Example: mask 0x17 (23 = 0b10111) clears bit 0x8, so a passed true makes the block
         * dismissible.
         */
        public AuthNonceError(int title, int body, int primaryBtn, boolean dismissible, Severity type, int mask) {
            super(null);
            title = (mask & 0x1) != 0 ? 2131886214 : title;
            body = (mask & 0x2) != 0 ? 2131886213 : body;
            primaryBtn = (mask & 0x4) != 0 ? 2131886212 : primaryBtn;
            dismissible = (mask & 0x8) != 0 ? false : dismissible;
            type = (mask & 0x10) != 0 ? Severity.ERROR : type;
            this.title = title;
            this.body = body;
            this.primaryBtn = primaryBtn;
            this.dismissible = dismissible;
            this.type = type;
        }

        public AuthNonceError() {
            // 31 selects every default.
            this(0, 0, 0, false, null, 31);
        }

        @Override
        public void bind(Function8<? super Integer, ? super Integer, ? super Integer, ? super Integer, ? super Boolean, ? super Severity, ? super String, ? super Integer, Unit> f) {
            // Slots four, seven and eight are null.
            f.invoke(Integer.valueOf(this.title), Integer.valueOf(this.body), Integer.valueOf(this.primaryBtn), null, Boolean.valueOf(this.dismissible), this.type, null, null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorBlock.AuthNonceError)) {
                return false;
            }
            ErrorBlock.AuthNonceError block = (ErrorBlock.AuthNonceError) other;
            if (this.title != block.title) {
                return false;
            }
            if (this.body != block.body) {
                return false;
            }
            if (this.primaryBtn != block.primaryBtn) {
                return false;
            }
            if (this.dismissible != block.dismissible) {
                return false;
            }
            // Reference comparison of Severity; there is no label to check after it.
            if (this.type != block.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hash = ((this.title * 31 + this.body) * 31 + this.primaryBtn) * 31;
            hash = (hash + (this.dismissible ? 1 : 0)) * 31;
            // type.hashCode() is called directly, so hashing needs a non-null type.
            return this.type.hashCode() + hash;
        }

        @Override
        public String toString() {
            StringBuilder builder = FieldFormatter.openFields("AuthNonceError(title=", this.title, ", body=", this.body, ", primaryBtn=");
            IntBoolFormatter.append(builder, this.primaryBtn, ", dismissible=", this.dismissible, ", type=");
            // Appends type and the closing parenthesis to finish the text.
            return builder.append(this.type).append(")").toString();
        }
    }

}
