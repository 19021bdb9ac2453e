/*
 * Shows the support contact screen and starts phone or email contact. onCreate fills its
 * dependencies from the app component, picks a layout from the client state's support number and
 * email, attaches numbered ActivityClickListeners, reads the mid-flow flag and then resizes the
 * body text. dialSupport and emailSupport each log an analytics event, build an intent from client
 * state and show a toast if anything throws. The back key finishes or, in mid flow, reopens the
 * opening activity with the password lock.
 */
package io.healthy.dip.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import io.healthy.dip.R
import io.healthy.dip.base.BaseActivity
import io.healthy.dip.widgets.CustomFontsTextView
import io.healthy.urine.model.State
import org.json.JSONObject
import unnamed.ActivityClickListener
import unnamed.AppComponent
import unnamed.AppModel
import unnamed.AppUtils
import unnamed.App
import unnamed.AnalyticsEvent
import unnamed.TextWidthUtil
import unnamed.startOpeningActivity
import java.util.regex.Pattern

class SupportActivity : BaseActivity() {

    lateinit var model: AppModel
    lateinit var appUtils: AppUtils

    var margin = 0
    var midFlow = false

    public override fun onCreate(savedInstanceState: Bundle?) {

        (App.component as AppComponent).let { appComponent ->
            activityDelegate = appComponent.activityDelegate()
            analytics = appComponent.analyticsProvider.get()

            model = appComponent.modelProvider.get()

            appUtils = appComponent.appUtilsProvider.get()
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)

        // Doubled before being passed to TextWidthUtil.measureWidth.
        margin = resources.getDimensionPixelSize(R.dimen.square_margin)

        val tvSupportLink = findViewById<TextView>(R.id.supportLink)
        val latSupportLink = findViewById<AppCompatTextView>(R.id.extraSupportLink)

        // Listener indices: 0 for the main link, 1 for the extra link and 2 for the toolbar
        // navigation below.
        tvSupportLink.setOnClickListener(ActivityClickListener(this, 0))
        latSupportLink.setOnClickListener(ActivityClickListener(this, 1))

        // With no support number, the layout is left as inflated.
        if ((model.state as State).clientState.supportNumber.isNotEmpty()) {
            if ((model.state as State).clientState.supportEmail.isNotEmpty()) {
                // When both contacts exist, the number goes to the extra link with spaces turned
                // into dashes, so "1 800 555" becomes "1-800-555", and the extra view is shown.
                latSupportLink.text =
                    (model.state as State).clientState.supportNumber.replace(Pattern.compile("[ ]").toRegex(), "-")
                findViewById<ConstraintLayout>(R.id.extraSupportView).visibility =
                    View.VISIBLE

                val addendumText = findViewById<CustomFontsTextView>(R.id.addendum).text
                // The addendum is shown only when its text from the layout is non-empty.
                findViewById<CustomFontsTextView>(R.id.addendum).visibility =
                    if (addendumText.isNotEmpty()) View.VISIBLE else View.GONE
            } else {
                // With a number only, the body and main link switch to phone; the left-to-right
                // direction keeps the digits in order in right-to-left locales.
                findViewById<CustomFontsTextView>(R.id.body).setText(R.string.phone_prompt)
                tvSupportLink.textDirection = View.TEXT_DIRECTION_LTR
                tvSupportLink.text = (model.state as State).clientState.supportNumber
                findViewById<ImageView>(R.id.supportIcon).setImageResource(R.drawable.ic_phone_links)
            }
        }


        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ActivityClickListener(
                this,
                2
            )
        )

        // Uses the same ExtraMidFlow key that ChatSupportActivity reads.
        midFlow =
            intent.getBooleanExtra(SupportActivity.ExtraMidFlow, false)

        // Runs last, after the body text may have been replaced by the phone prompt, so the width
        // is measured on the final text.
        dynamicallyUpdateBodyEndMargin()
    }

    private fun dynamicallyUpdateBodyEndMargin() {
        val bodyTextView = findViewById<CustomFontsTextView>(R.id.body)

        val constraintSet = ConstraintSet()
        constraintSet.clone(findViewById<ConstraintLayout>(R.id.container))
        val viewId = bodyTextView.id
        val endMargin =
            TextWidthUtil.measureWidth(
                bodyTextView,
                margin * 2
            )
        // The value from measureWidth goes into the body's constraint width; applyTo then
        // replaces the container's constraints with this cloned set.
        constraintSet.getConstraint(viewId).layout.mWidth = endMargin
        constraintSet.applyTo(findViewById<ConstraintLayout>(R.id.container))
    }

    override fun onBackPressed() {
        if (midFlow) {
            startOpeningActivity(lockPassword = true)
        } else {
            finish()
        }
    }

    fun dialSupport() {
        try {
            // Logged before the intent is built, so the event is recorded even when dialing fails.
            analytics.logEvent(
                false,
                AnalyticsEvent.CALL_SUPPORT,
                PhoneType
            )
            // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
            val callIntent = Intent(Intent.ACTION_DIAL)
            // Strips spaces and dashes, so "1-800 555" becomes "tel:1800555".
            val pattern = Pattern.compile("[ -]")
            val number = pattern.matcher(
                (model.state as State).clientState.supportNumber
            ).replaceAll("")
            val uri = String.format("tel:%s", number)
            callIntent.data = Uri.parse(uri)
            startActivity(callIntent)
        } catch (e: Exception) {
            // Any failure, including having no app to handle the intent, ends in a toast.
            Toast.makeText(this, R.string.error_dial, Toast.LENGTH_LONG)
                .show()
        }
    }

    fun emailSupport() {
        try {
            analytics.logEvent(
                false,
                AnalyticsEvent.CALL_SUPPORT,
                EmailType
            )
            val emailIntent = Intent(Intent.ACTION_SENDTO)


            // Device info must be a map; JSONObject turns it into the first part of the body.
            val value = appUtils.deviceInfo.value as Map<*, *>

            // The body is the device JSON, then "{ userID: <patientId> }", then a dashed line and
            // the email note, split by the format's line breaks; a null patientId prints as
            // "null".
            val body: String = String.format(
                        EmailSupportBodyFormat,
                        JSONObject(value).toString(), PatientIdString + (model.state as State).clientState.patientId + PatientIdString2, resources.getString(
                        R.string.email_note))

            val subject = resources.getString(R.string.support_email_subject)
            // Subject and body are URI-encoded into the mailto query; ACTION_SENDTO with a mailto
            // URI limits handlers to email apps.
            val uri = String.format(
                EmailSupportMailToFormat, (model.state as State).clientState.supportEmail, Uri.encode(subject), Uri.encode(body))
            emailIntent.data = Uri.parse(uri)

            // The same recipient, subject and body are also put in the intent extras.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf((model.state as State).clientState.supportEmail))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(emailIntent)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.error_support_email, Toast.LENGTH_LONG)
                .show()
        }
    }

    companion object {
        const val ExtraMidFlow = "ExtraMidFlow"
        const val PhoneType = "Phone"
        const val EmailType = "Email"
        /**
         * Placeholders in order: device JSON, patient line, email note.
         */
        const val EmailSupportBodyFormat = "%s\r%s\r----------------------------------------------------------\r\n%s\r\n"
        const val PatientIdString = "{ userID: "
        const val PatientIdString2 = " }"
        /**
         * Placeholders in order: recipient, encoded subject, encoded body.
         */
        const val EmailSupportMailToFormat = "mailto:%s?subject=%s&body=%s"
    }

}
