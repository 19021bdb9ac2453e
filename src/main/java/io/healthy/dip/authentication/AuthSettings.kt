/*
 * Carries the configuration for two authentication steps, a phone-number step and a pincode step,
 * through Android's Parcel mechanism, written by hand. Each nested settings class writes its
 * fields in a fixed order and its CREATOR reads them back in exactly that order. AuthSettings
 * writes the phone part and then the pincode part into the same parcel, and reads them back the
 * same way. equals, hashCode and toString are value-based over every constructor field, so
 * instances built from the same values compare equal and hash alike.
 */
package io.healthy.dip.authentication

import android.os.Parcel
import android.os.Parcelable

/**
 * Both nested settings are non-null, so writeToParcel and createFromParcel handle them without any
 * presence flag.
 */
class AuthSettings(
        val phoneValidationSettings: PhoneValidationSettings,
        val pincodeValidationSettings: PincodeValidationSettings
) : Parcelable {
    /**
     * Only layoutResId is required; the other fields default to no exit button, no logo, no icon,
     * no video name and no extra bubble padding.
     */
    class PhoneValidationSettings(
            val layoutResId: Int,
            val hasExitButton: Boolean = false,
            val logoResId: Int? = null,
            val iconResId: Int? = null,
            val videoResName: String? = null,
            val bubbleExtraPadding: Boolean = false
    ) : Parcelable {
        /**
         * Writes six values in the order the CREATOR reads them. Changing the order or adding a
         * field without the matching read shifts every later value, including the pincode settings
         * written after these.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(layoutResId)
            parcel.writeInt(if (hasExitButton) 1 else 0)
            // Nullable Ints use a presence flag: null writes a single 0, while a value such as 5
            // writes 1 and then 5, so the reader knows whether a second int follows.
            if (logoResId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(logoResId)
            }
            if (iconResId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(iconResId)
            }
            // writeString accepts null directly, so videoResName needs no separate flag.
            parcel.writeString(videoResName)
            parcel.writeInt(if (bubbleExtraPadding) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nullable fields count as equal only when both are null or both hold equal values.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PhoneValidationSettings) return false
            val that = o as PhoneValidationSettings?
            if (layoutResId != that!!.layoutResId) return false
            if (hasExitButton != that.hasExitButton) return false
            if (if (logoResId != null) logoResId != that.logoResId else that.logoResId != null) {
                return false
            }
            if (if (iconResId != null) iconResId != that.iconResId else that.iconResId != null) {
                return false
            }
            if (if (videoResName != null) videoResName != that.videoResName else that.videoResName != null) {
                return false
            }
            return bubbleExtraPadding == that.bubbleExtraPadding
        }

        /**
         * Uses the 31-multiplier hash over the same fields equals compares, with null counted as 0
         * and booleans as 1 or 0. For example, layoutResId 7 with an exit button gives 31 * 7 + 1
         * = 218 before the remaining fields are folded in.
         */
        override fun hashCode(): Int {
            var result = layoutResId
            result = 31 * result + if (hasExitButton) 1 else 0
            result = 31 * result + (logoResId?.hashCode() ?: 0)
            result = 31 * result + (iconResId?.hashCode() ?: 0)
            result = 31 * result + (videoResName?.hashCode() ?: 0)
            result = 31 * result + if (bubbleExtraPadding) 1 else 0
            return result
        }

        override fun toString(): String {
            return "PhoneValidationSettings(layoutResId=$layoutResId, hasExitButton=$hasExitButton, logoResId=$logoResId, iconResId=$iconResId, videoResName=$videoResName, bubbleExtraPadding=$bubbleExtraPadding)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PhoneValidationSettings> = object : Parcelable.Creator<PhoneValidationSettings> {
                override fun createFromParcel(parcel: Parcel): PhoneValidationSettings {
                    // Arguments are evaluated left to right, matching the write order. For each
                    // nullable Int the flag is read first, and the value is read only when the
                    // flag is nonzero. Any nonzero boolean int reads as true.
                    return PhoneValidationSettings(
                            parcel.readInt(),
                            parcel.readInt() != 0,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readString(),
                            parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PhoneValidationSettings?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class PincodeValidationSettings(
            val layoutResId: Int,
            val bubbleExtraPadding: Boolean) : Parcelable {

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(layoutResId)
            parcel.writeInt(if (bubbleExtraPadding) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is PincodeValidationSettings) return false

            val that = o as PincodeValidationSettings?

            return if (layoutResId != that!!.layoutResId) false else bubbleExtraPadding == that.bubbleExtraPadding
        }

        /**
         * Uses the same scheme: layoutResId 3 without padding gives 31 * 3 + 0 = 93.
         */
        override fun hashCode(): Int {
            var result = layoutResId
            result = 31 * result + if (bubbleExtraPadding) 1 else 0
            return result
        }

        override fun toString(): String {
            return "PincodeValidationSettings(layoutResId=$layoutResId, bubbleExtraPadding=$bubbleExtraPadding)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PincodeValidationSettings> =
                    object : Parcelable.Creator<PincodeValidationSettings> {
                override fun createFromParcel(parcel: Parcel): PincodeValidationSettings {
                    return PincodeValidationSettings(parcel.readInt(), parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<PincodeValidationSettings?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the phone fields followed directly by the pincode fields with no separator, so the
     * reader must consume exactly the phone fields before the pincode ones begin.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        phoneValidationSettings.writeToParcel(parcel, i)
        pincodeValidationSettings.writeToParcel(parcel, i)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AuthSettings) return false
        val that = o as AuthSettings?
        if (phoneValidationSettings != that!!.phoneValidationSettings) return false

        return pincodeValidationSettings == that.pincodeValidationSettings
    }

    override fun hashCode(): Int {
        var result = phoneValidationSettings.hashCode()
        result = 31 * result + pincodeValidationSettings.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthSettings(phoneValidationSettings=$phoneValidationSettings, pincodeValidationSettings=$pincodeValidationSettings)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSettings> = object : Parcelable.Creator<AuthSettings> {
            // Reads in the same order writeToParcel wrote, delegating each part to the nested
            // CREATOR that knows its layout.
            override fun createFromParcel(parcel: Parcel): AuthSettings {
                return AuthSettings(PhoneValidationSettings.CREATOR.createFromParcel(parcel),
                        PincodeValidationSettings.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(i: Int): Array<AuthSettings?> {
                return arrayOfNulls(i)
            }
        }
    }
}
