/*
 * Phone number entry split into a country-code prefix field and a national-number suffix field,
 * both limited to digits. The constructor seeds the prefix from the SIM country, falling back to
 * "GB", through PhoneNumberUtil, then sets an example hint and wires the click, focus, text and
 * editor listeners. validateAndNotify parses the suffix in the region of the prefix code and
 * reports the result through EventsListener. The phoneNumber and prefixPhoneCode properties read
 * and write the two text fields directly, so those fields are the only store of the number.
 */
package io.healthy.dip.view

import android.content.Context
import android.telephony.TelephonyManager
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import io.healthy.dip.R
import io.healthy.dip.widgets.CustomFontsTextView

import timber.log.Timber
import unnamed.BackgroundHelper
import unnamed.PhoneFocusListener
import unnamed.PhoneInputClickListener
import unnamed.PrefixTextWatcher
import unnamed.SuffixEditorActionListener
import unnamed.SuffixTextWatcher
import unnamed.ViewIds
import unnamed.hideKeyboard
import unnamed.playEntryAnimation

class PhoneInputView : FrameLayout {
    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun PhoneInputView.refreshFocusState() {
            val phoneNumberSuffixEt = phoneNumberSuffixEt ?: return
            val phoneNumberPrefixEt = phoneNumberPrefixEt ?: return
            updateBackground(phoneNumberSuffixEt.hasFocus() || phoneNumberPrefixEt.hasFocus())
            val phoneNumberPrefixDivider: View = findViewById(ViewIds.phoneNumberPrefixDivider)
            BackgroundHelper.setBackgroundStyle(phoneNumberPrefixDivider, R.style.phone_number_divider_regular)
            findViewById<CustomFontsTextView>(ViewIds.phoneNumberErrorTv).visibility = View.INVISIBLE
        }
    }

    /**
     * Lazy lookup on first access, which must come after inflation; if the layout lacks the id, it
     * stays null and the methods using it return early.
     */
    private val phoneNumberSuffixEt: AppCompatEditText? by lazy {
        findViewById<AppCompatEditText>(ViewIds.phoneNumberSuffixEt)
    }
    private val phoneNumberPrefixEt: AppCompatEditText? by lazy {
        findViewById<AppCompatEditText>(ViewIds.phoneNumberPrefixEt)
    }

    private lateinit var telephonyManager: TelephonyManager
    /**
     * Each read builds a new OnlyDigitsFilter.
     */
    private val onlyDigitsFilter: InputFilter
        get() = OnlyDigitsFilter()
    private var phoneNumberUtil = PhoneNumberUtil.getInstance()
    @JvmField var eventsListener: EventsListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, NO_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        View.inflate(context, R.layout.view_phone_input, this)

        telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Appends to the existing filters instead of replacing them, so filters declared in the
        // layout still apply.
        phoneNumberPrefixEt?.let { prefixEt ->
            prefixEt.filters = prefixEt.filters.clone() + arrayOf(onlyDigitsFilter)
        }
        phoneNumberSuffixEt?.let { suffixEt ->
            suffixEt.filters = suffixEt.filters.clone() + arrayOf(onlyDigitsFilter)
        }

        // simCountryIso is lowercase, for example "de", which becomes "DE". An empty value, as
        // with no SIM, falls back to "GB".
        val isoCode =
            telephonyManager.simCountryIso.run { if (isNotEmpty()) uppercase() else "GB" }

        val phoneNumberUtilInstance = PhoneNumberUtil.getInstance()
        // An unknown region is logged by the library and the prefix becomes "0".
        val countryCode = phoneNumberUtilInstance.getCountryCodeForRegion(isoCode)
        // For "DE" the code is 49, so the prefix field shows "49". PrefixTextWatcher is only added
        // further down, so this setText does not reach it.
        prefixPhoneCode = countryCode.toString()

        Timber.forest()
        // Must run after the prefix is set, since the hint is derived from it.
        updateExampleHint()

        // The second argument differs for the send button, the prefix field and the suffix field,
        // so one listener class can tell the sources apart.
        findViewById<AppCompatImageView>(ViewIds.buttonSend).setOnClickListener(PhoneInputClickListener(this, 0))

        phoneNumberPrefixEt?.let { prefixEt ->
            prefixEt.setOnClickListener(PhoneInputClickListener(this, 1))
            prefixEt.onFocusChangeListener = PhoneFocusListener(this, 0)
            prefixEt.addTextChangedListener(PrefixTextWatcher(this, prefixEt))
        }

        phoneNumberSuffixEt?.let { suffixEt ->
            suffixEt.setOnClickListener(PhoneInputClickListener(this, 2))
            suffixEt.setOnEditorActionListener(SuffixEditorActionListener(this))
            suffixEt.onFocusChangeListener = PhoneFocusListener(this, 1)
            suffixEt.addTextChangedListener(SuffixTextWatcher(this))
        }

        // Sets the button's initial state from the seeded prefix and the still-empty suffix.
        updateSendButton()
    }

    fun validateAndNotify() {
        eventsListener?.onValidationStarted()

        // Gives false when the prefix or the suffix is null or empty, and otherwise the result of
        // checkNumber.
        val validNumber =
            prefixPhoneCode
                ?.takeIf { it.isNotEmpty() }
                ?.let { prefixPhoneCode }
                ?.let { prefix ->
                    phoneNumber
                        ?.takeIf { prefix.isNotEmpty() && it.isNotEmpty() }
                        ?.checkNumber(prefix)
                }
                ?: false

        // Invalid path: notify, hide the keyboard, mark the background invalid, reset the divider,
        // show the error and play the animation.
        if (!validNumber) {
            eventsListener?.onInvalidNumber()
            hideKeyboard()
            findViewById<View>(ViewIds.backgroundView).run {
                BackgroundHelper.setBackgroundStyle(this, R.style.phone_number_background_invalid)
            }
            findViewById<View>(ViewIds.phoneNumberPrefixDivider).run {
                BackgroundHelper.setBackgroundStyle(this, R.style.phone_number_background_reset)
            }
            findViewById<CustomFontsTextView>(ViewIds.phoneNumberErrorTv).visibility = View.VISIBLE
            playEntryAnimation()
        } else {
            // The check cannot fail here, because a valid result required both the prefix and the
            // suffix to be non-null.
            val phoneNumber = checkNotNull(getFullPhoneNumber())
            eventsListener?.onValidNumber(phoneNumber)
        }
    }

    /**
     * Maps the numeric prefix to a region, for example 44 to "GB", then parses and checks the
     * suffix there. An unknown code maps to "ZZ", where a digits-only number fails to parse and
     * the result is false.
     */
    private fun CharSequence.checkNumber(prefix: CharSequence): Boolean {
        return try {
            val numberParsed = phoneNumberUtil.parse(
                this.toString(), phoneNumberUtil.getRegionCodeForCountryCode(prefix.toString().toInt())
            )
            phoneNumberUtil.isValidNumber(numberParsed)
        } catch (exception: NumberParseException) {
            Timber.forest()
            false
        }
    }

    fun updateBackground(isFocused: Boolean) {
        findViewById<View>(ViewIds.backgroundView).run {
            BackgroundHelper.setBackgroundStyle(
                this,
                if (isFocused) R.style.phone_number_background_focused else R.style.phone_number_background_regular
            )
        }
    }

    fun updateExampleHint() {
        val isoCode = prefixPhoneCode ?: return
        val phoneNumberSuffixEt = phoneNumberSuffixEt ?: return
        // A numeric prefix gets that region's example mobile number as the hint; a blank or
        // non-numeric prefix gets an empty hint.
        val isoCodePhoneNumber = when {
            isoCode.isBlank() -> {
                ""
            }
            isoCode.toIntOrNull() != null -> {
                val regionCode = phoneNumberUtil.getRegionCodeForCountryCode(isoCode.toInt())
                // An unknown region or a parse failure is logged by the library and gives null.
                val exampleNumber = phoneNumberUtil.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
                // nationalNumber is a Long, so the hint carries no national leading zero.
                exampleNumber?.let { it.nationalNumber.toString() }
            }
            else -> {
                ""
            }
        }
        phoneNumberSuffixEt.hint = isoCodePhoneNumber
    }

    fun updateSendButton() {
        // Elvis binds before >=, so a missing field counts as length 0. The button is enabled only
        // with at least 9 suffix characters and a non-empty prefix, so 8 digits keep it disabled.
        findViewById<AppCompatImageView>(ViewIds.buttonSend).isEnabled =
            this.phoneNumber?.length ?: 0 >= 9 && !prefixPhoneCode.isNullOrEmpty()
    }

    /**
     * Has no backing field; the suffix text is the value.
     */
    private var phoneNumber: String?
        get() {
            return phoneNumberSuffixEt?.text?.toString()
        }
        set(value) {
            phoneNumberSuffixEt?.setText(value)
        }

    private var prefixPhoneCode: String?
        get() {
            return phoneNumberPrefixEt?.text?.toString()
        }
        set(value) {
            phoneNumberPrefixEt?.setText(value)
        }

    fun getFullPhoneNumber(): String? {
        val prefix = prefixPhoneCode ?: return null
        val suffix = phoneNumber ?: return null
        // Leading zeros are stripped from the suffix: prefix "44" and suffix "07911123456" give
        // "+447911123456".
        return "+$prefix${suffix.trimStart('0')}"
    }

    fun setEventsListener(listener: EventsListener) {
        eventsListener = listener
    }

    /**
     * Within validateAndNotify, onValidationStarted comes first, followed by exactly one of
     * onInvalidNumber or onValidNumber.
     */
    interface EventsListener {
        fun onInputClicked()
        fun onInvalidNumber()
        fun onValidationStarted()
        fun onFocusChanged()
        fun onValidNumber(phoneNumber: String)
    }
}
