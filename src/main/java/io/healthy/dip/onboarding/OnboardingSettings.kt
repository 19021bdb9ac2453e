package io.healthy.dip.onboarding

import android.os.Parcel
import android.os.Parcelable
import io.healthy.dip.R

/**
 *  OnboardingSettings stores various configuration settings related to initializing and showing the onboarding UI.
 *  It configures pages for the onboarding container, the button at the bottom of the UI, a bottom image, and the
 *  background colors.
 */
data class OnboardingSettings(
    val pages: Array<PageItem>,
    val button: Button,
    val bottomImage: BottomImage? = null,
    val backgroundColors: Array<Int>? = null,
    val initialPageIndex: Int? = null
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Kotlin evaluates these
     * arguments left to right, so each read takes the next value, and changing either side alone
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        Array<PageItem>(parcel.readInt()) {
            PageItem(parcel)
        },
        Button(parcel),
        if (parcel.readInt() == 0) null else BottomImage(parcel),
        if (parcel.readInt() == 0) null else Array<Int>(parcel.readInt(), {parcel.readInt()}),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Layout is the page count, each page, the button, then a presence flag before each optional
     * field. For two background colors this writes 1, 2, then both colors.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pages.size)
        pages.forEach {
            it.writeToParcel(parcel, flags)
        }
        button.writeToParcel(parcel, flags)

        if (bottomImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomImage.writeToParcel(parcel, flags)
        }

        if (backgroundColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundColors.size)
            backgroundColors.forEach {
                parcel.writeInt(it)
            }
        }

        if (initialPageIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Index 3 is written as 1, 3, and null as a single 0. The value is not checked against
            // the page count.
            parcel.writeInt(initialPageIndex)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up this static field to rebuild the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OnboardingSettings> {
        override fun createFromParcel(parcel: Parcel): OnboardingSettings {
            return OnboardingSettings(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingSettings?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The PageItem class describes amongst other things the information related to a specific onboarding page to be displayed.
     *
     * @param titleTextId The resource id of the title text label to be displayed.
     * @param bodyTextId The resource id of the body text label to be displayed.
     * @param shouldLottieLoop A boolean that controls whether an onboarding animation lottie file should loop
     * @param isPacked  A boolean indicating if the associated Lottie file represents a packed pump
     * @param linkConfig A custom configuration containing the string resource identifiers of the section of text that should appear to be a url link
     */
    data class PageItem(
        val titleTextId: Int,
        val bodyTextId: Int,
        val shouldLottieLoop: Boolean = true,
        val isPacked: Boolean = true,
        val linkConfig: LinkConfig? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else LinkConfig(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(titleTextId)
            parcel.writeInt(bodyTextId)
            // Booleans go as 1 or 0. The reader treats any nonzero int as true.
            parcel.writeInt(if (shouldLottieLoop) { 1 } else { 0 } )
            parcel.writeInt(if (isPacked) { 1 } else { 0 } )
            if (linkConfig == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                linkConfig.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * @param prefixTextId A string resource that is the leading part of the body text that should not be a link
         * @param clickableTextId A string resource that is the section of text that should appear to be a url
         * @param url The url string that the clickableTextId is linked to
         */
        data class LinkConfig(val prefixTextId: Int, val clickableTextId: Int, val title: String, val url: String) : Parcelable {
            /**
             * Both strings are non-null when written, so the !! only fails if the parcel is out of
             * step with writeToParcel.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(prefixTextId)
                parcel.writeInt(clickableTextId)
                parcel.writeString(title)
                parcel.writeString(url)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LinkConfig> {
                override fun createFromParcel(parcel: Parcel): LinkConfig {
                    return LinkConfig(parcel)
                }

                override fun newArray(size: Int): Array<LinkConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<PageItem> {
            override fun createFromParcel(parcel: Parcel): PageItem {
                return PageItem(parcel)
            }

            override fun newArray(size: Int): Array<PageItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @param textIds The array of resource ids of the button label texts mapped to the pages to be displayed in the onboarding flow.
     * @param style The onboarding button style to use
     */
    data class Button(val textIds: Array<Int>, val style: ButtonStyle) : Parcelable {
        /**
         * Reads the label count and ids, then the style name, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            Array<Int>(parcel.readInt(), {parcel.readInt()}),
            ButtonStyle.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(textIds.size)
            textIds.forEach {
                parcel.writeInt(it)
            }

            // The style travels as its constant name, so ButtonStyle.valueOf on the reading side
            // throws if that name no longer exists.
            parcel.writeString(style.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(parcel)
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }

        enum class ButtonStyle(val labelRes: Int){
            WIDE(R.string.dip_onboarding_shared_button_label_wide),
            NARROW(R.string.dip_onboarding_shared_button_label_narrow)
        }
    }

    /**
     *  BottomImage is an image that can be used to simulate a footer at the bottom of the onboarding UI
     *  @param imageRes A drawable resource
     *  @param colors An optional array of color resources used with the image
     */
    data class BottomImage(val imageRes: Int, val colors: Array<Int>?) : Parcelable {
        /**
         * Colors use the same flag, size and values layout as backgroundColors.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Array<Int>(parcel.readInt(), {parcel.readInt()})
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(imageRes)
            if (colors == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(colors.size)
                colors.forEach {
                    parcel.writeInt(it)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BottomImage> {
            override fun createFromParcel(parcel: Parcel): BottomImage {
                return BottomImage(parcel)
            }

            override fun newArray(size: Int): Array<BottomImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
