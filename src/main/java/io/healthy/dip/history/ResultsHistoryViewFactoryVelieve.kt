/*
 * Builds the results-history card for one ResultHistory record, choosing a layout from the
 * diagnosis status and, when a diagnosis exists, from its UTI diagnosis type. createView is the
 * entry point: it dispatches to one private init*View method, which inflates a layout through the
 * base class, fills the header, body and urine-results recycler, and greys parts of the card
 * through setExpiredViews when the record is expired. Click handlers attached during inflation
 * lead on from there: the expandable footer toggles the body text, the map button fires a geo
 * intent, and the store-locator button checks device location settings before opening the locator
 * page. initFooter separately writes a test-date footer into the results adapter.
 */
package io.healthy.dip.history

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import io.healthy.dip.R
import io.healthy.dip.web.WebActivity
import io.healthy.dip.widgets.CustomFontsTextView
import io.healthy.dip.widgets.RoundedBgTextView
import io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus
import io.healthy.urine.core.OrderDiagnosisResponse.UtiDiagnosis

import java.util.Date

import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.AppModel
import unnamed.AppUtils
import unnamed.DateFormatting
import unnamed.PrefsStore
import unnamed.BoldSubstrings
import unnamed.ResultsHistoryAdapter
import unnamed.toFormattedString

/**
 * Subclass that supplies createView and the adapter footer for the base factory. Every constructor
 * argument is passed straight to ResultHistoryViewFactory, and the methods here read
 * resultHistory, context and analytics from there.
 */
@Keep
class ResultsHistoryViewFactoryVelieve(
    model: AppModel,
    analytics: AnalyticsTracker,
    context: Context,
    appUtils: AppUtils,
    preferences: PrefsStore,
    resultHistory: ResultHistory
) : ResultHistoryViewFactory(model, analytics, context, appUtils, preferences, resultHistory) {

    /**
     * Builds the simple-UTI card. isUtiWithBlood only chooses the expandable body string. Pharmacy
     * data fills the map title, subtitle and address. Delivery data is applied afterwards and
     * overwrites the subtitle and address, so when both are present the delivery text is what
     * shows.
     */
    @SuppressLint("SetTextI18n")
    private fun initSimpleUtiView(isUtiWithBlood: Boolean): View {
        val layoutResId = R.layout.item_results_simple_uti
        val view = super.inflateView(layoutResId).apply {

            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()

            // For example, SIMPLE_UTI_WITH_BLOOD calls this with true, which selects the
            // hasTestedForBlood body. SIMPLE_UTI passes false and gets hasNotTestedForBlood.
            val bodyResId = if (isUtiWithBlood) R.string.app_resultView_simpleUti_body_hasTestedForBlood
            else R.string.app_resultView_simpleUti_body_hasNotTestedForBlood

            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_simpleUti_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_simpleUti_headerSubTitle)
            // When medications is null, the map title keeps its layout text. Otherwise the names
            // are joined with the default ", " separator, so a list of A and B becomes "A, B"
            // inside the formatted title.
            resultHistory.diagnosis?.medications?.let { medications ->
                this.findViewById<CustomFontsTextView>(R.id.results_map_title).text =
                    context.getString(R.string.app_resultView_simpleUti_map_title, medications.joinToString())
            }
            resultHistory.diagnosis?.pharmacy?.let { pharmacy ->
                this.findViewById<CustomFontsTextView>(R.id.results_map_subtitle).text =
                    context.getString(R.string.app_resultView_simpleUti_map_subtitle, pharmacy.name)
                // Address, city, county and postcode are concatenated in that order, separated by
                // single spaces.
                this.findViewById<CustomFontsTextView>(R.id.results_map_address).text =
                    "${pharmacy.address} " +
                            "${pharmacy.city} " +
                            "${pharmacy.county} " +
                            "${pharmacy.postcode}"

                // Pharmacy notice
                if (pharmacy.pharmacyNotice.isNotEmpty()) {
                    // The notice view becomes visible only for a non-empty notice. Otherwise it
                    // keeps whatever visibility the layout gives it.
                    this.findViewById<CustomFontsTextView>(R.id.results_map_notice).apply {
                        text = pharmacy.pharmacyNotice
                        visibility = View.VISIBLE
                    }
                }
            }

            // a delivery replaces the pharmacy address and hides the map button
            resultHistory.diagnosis?.delivery?.let { delivery ->
                this.findViewById<CustomFontsTextView>(R.id.results_map_subtitle).text = delivery.description
                // The delivery address uses the same four fields, but the whole line is wrapped in
                // asterisks.
                this.findViewById<CustomFontsTextView>(R.id.results_map_address).text =
                    "*${delivery.address} ${delivery.city} ${delivery.county} ${delivery.postcode}*"
                this.findViewById<ImageView>(R.id.results_map_image_view)
                    .setBackgroundResource(R.drawable.ic_delivery_map)
                this.findViewById<TextView>(R.id.results_map_button).visibility = View.GONE
            }

            // display the expiry date
            resultHistory.expiryTime?.let { expiryTimeStr ->
                val expiryDate = Date(expiryTimeStr.toLong())
                val expiryDateStr = expiryDate.toFormattedString("dd/MM/yyyy")
                // The footer string plus a space and the dd/MM/yyyy date form the text.
                // BoldSubstrings is then given the date alone as the part to bold.
                val allText = context.getString(R.string.app_resultView_simpleUti_footer) +
                        " $expiryDateStr"
                this.findViewById<CustomFontsTextView>(R.id.results_map_footer).apply {
                    BoldSubstrings.boldSubstrings(this, allText, expiryDateStr)
                }
            }

            // hook up the expandable text view
            this.findViewById<LinearLayout>(R.id.layout_simple_uti).layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)

            this.findViewById<CustomFontsTextView>(R.id.results_expandable_title).text =
                context.getString(R.string.app_resultView_simpleUti_expandable_title)
            this.findViewById<CustomFontsTextView>(R.id.results_expandable_body).text =
                context.getString(bodyResId)
            // The listener passes the card root (the apply receiver), so expandableButtonClicked
            // looks up the body and footer inside this card only.
            this.findViewById<CustomFontsTextView>(R.id.results_expandable_footer).setOnClickListener {
                expandableButtonClicked(this)
            }
            // The listener is attached even when a delivery has already hidden this button.
            this.findViewById<TextView>(R.id.results_map_button).apply {
                setOnClickListener { showMap() }
            }

            // On expiry the map image is replaced: the grey location icon is used when there is a
            // delivery, and the map icon otherwise. This overrides the delivery map background set
            // above.
            if (resultHistory.isExpired) {
                if (resultHistory.diagnosis?.delivery != null) {
                    this.findViewById<ImageView>(R.id.results_map_image_view)
                        .setBackgroundResource(R.drawable.ic_location_grey)
                } else {
                    this.findViewById<ImageView>(R.id.results_map_image_view)
                        .setBackgroundResource(R.drawable.ic_location_map)
                }

                // Tints and disables the container, map title, map button, expandable title and
                // expandable footer.
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_map_title),
                    this.findViewById<TextView>(R.id.results_map_button),
                    this.findViewById<CustomFontsTextView>(R.id.results_expandable_title),
                    this.findViewById<CustomFontsTextView>(R.id.results_expandable_footer)
                )
            }

        }
        return view
    }

    /**
     * Toggles the expandable body and updates the footer text.
     */
    private fun expandableButtonClicked(view: View) {
        // The toggle is based on current visibility, so GONE or INVISIBLE becomes VISIBLE and
        // VISIBLE becomes GONE. The analytics event fires only when expanding, and the footer
        // label switches between read less and read more.
        val body = view.findViewById<CustomFontsTextView>(R.id.results_expandable_body)
        body.visibility = if (body.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        if (body.visibility == View.VISIBLE) {
            analytics.logEvent(false, AnalyticsEvent.RESULTS_READ_MORE_CLICK)
            view.findViewById<CustomFontsTextView>(R.id.results_expandable_footer).text =
                view.context.getString(R.string.app_resultView_expandable_readLess)
        } else {
            view.findViewById<CustomFontsTextView>(R.id.results_expandable_footer).text =
                view.context.getString(R.string.app_resultView_expandable_readMore)
        }
    }

    /**
     * Makes the given views grey and shows the expired subtitle.
     */
    private fun View.setExpiredViews(vararg views: View) {
        // The receiver is the card root, so the header title and subtitle are looked up within the
        // same card whose views are being greyed.
        this.findViewById<CustomFontsTextView>(R.id.results_header_title).visibility = View.GONE
        this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).apply {
            text = context.getString(R.string.app_resultView_expired_header_subtitle)
            setDrawable(
                ContextCompat.getDrawable(context, R.drawable.ic_exclamation_mark)
            )
        }
        // grey out all views that need greying out
        views.forEach { expireView ->
            expireView.setBackgroundTintList(
                context.resources.getColorStateList(
                    R.color.expired_grey,
                    context.theme
                )
            )
            // Each passed view is tinted with expired_grey from the current theme and marked
            // disabled, so a button such as the map button no longer takes normal taps.
            expireView.isEnabled = false
        }
    }

    /**
     * Opens the store locator webpage in the in-app web view.
     */
    private fun Activity.launchStoreLocator() {
        // WebActivity receives the page address and title through the ExtraUrl and ExtraTitle
        // extras.
        val i = Intent(this, WebActivity::class.java).apply {
            putExtra("ExtraUrl", "https://shop.example/store-locator?embedded")
            putExtra("ExtraTitle", "")
        }
        startActivity(i)
    }

    /**
     * Asks Play services whether the device location settings satisfy a balanced-power request. On
     * success the locator page opens directly. On a ResolvableApiException it logs an analytics
     * error, then shows the system settings dialog with request code 123, whose outcome is
     * delivered to this Activity's onActivityResult. Any other failure does nothing. Both
     * listeners are scoped to the Activity, so the Tasks API removes them when it stops.
     */
    private fun Activity.goToStoreLocator() {

        val mLocationRequest = LocationRequest.create().apply {
            isWaitForAccurateLocation = true
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        task.addOnSuccessListener(this) {
            // All location settings are satisfied.
            launchStoreLocator()
        }

        task.addOnFailureListener(this) { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // The error is logged before the dialog is shown, whether or not the user then
                    // enables location.
                    analytics.logEvent(false, AnalyticsEvent.ERROR, "GPS or location off")

                    // Show the dialog by calling startResolutionForResult().
                    e.startResolutionForResult(
                        this,
                        123
                    )
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    /**
     * Empty-state card, used when there is no diagnosis status and no urine result to show.
     */
    private fun initNoResultsView(): View {
        val layoutResId = R.layout.item_results_no_results
        val view = super.inflateView(layoutResId).apply {
            this.findViewById<CustomFontsTextView>(R.id.results_empty_title).text =
                context.getString(R.string.app_resultView_notested_body_title)
            this.findViewById<CustomFontsTextView>(R.id.results_empty_body).text =
                context.getString(R.string.app_resultView_notested_body_body)
        }
        return view
    }

    /**
     * Uses the same layout and view ids as the no-results card but fills them with the
     * awaiting-diagnosis strings.
     */
    private fun initPendingDiagnosisView(): View {
        val layoutResId = R.layout.item_results_no_results
        val view = super.inflateView(layoutResId).apply {
            this.findViewById<CustomFontsTextView>(R.id.results_empty_title).text =
                context.getString(R.string.app_resultView_awaitingDiagnosis_body_title)
            this.findViewById<CustomFontsTextView>(R.id.results_empty_body).text =
                context.getString(R.string.app_resultView_awaitingDiagnosis_body_body)
        }
        return view
    }

    /**
     * Pending-patient card: urine results, header and body title. If the record is expired, only
     * the container and the body title are greyed.
     */
    private fun initPendingPatientView(): View {
        val layoutResId = R.layout.item_results
        val view = super.inflateView(layoutResId).apply {
            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()
            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_pendingPatient_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_pendingPatient_headerSubTitle)

            this.findViewById<CustomFontsTextView>(R.id.results_body_title).text =
                context.getString(R.string.app_resultView_pendingPatient_body_title)

            // grey out if expired
            if (resultHistory.isExpired) {
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_body_title)
                )
            }
        }
        return view
    }

    /**
     * Same structure as the pending-patient card, with the failed-contact strings.
     */
    private fun initFailedPatientContactView(): View {
        val layoutResId = R.layout.item_results
        val view = super.inflateView(layoutResId).apply {
            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()

            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_patientContactFailed_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_patientContactFailed_headerSubTitle)

            this.findViewById<CustomFontsTextView>(R.id.results_body_title).text =
                context.getString(R.string.app_resultView_patientContactFailed_body_title)

            // grey out if expired
            if (resultHistory.isExpired) {
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_body_title)
                )
            }
        }
        return view
    }

    /**
     * Card for a record that has urine results but no diagnosis. Exactly one of the expired view
     * and the store-locator view is visible, depending on isExpired.
     */
    @SuppressLint("SetTextI18n")
    private fun initResultsWithoutDiagnosisView(activity: Activity): View {
        val layoutResId = R.layout.item_results_with_store_locator
        val view = super.inflateView(layoutResId).apply {
            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()
            // A tap logs the click, then runs the location-settings check on the activity that was
            // passed to createView.
            this.findViewById<TextView>(R.id.store_locator_button_container).setOnClickListener {
                analytics.logEvent(false, AnalyticsEvent.STORE_LOCATOR_CLICK)
                activity.goToStoreLocator()
            }
            this.findViewById<View>(R.id.store_locator_expired_view).apply {
                visibility = if (resultHistory.isExpired) View.VISIBLE else View.GONE
            }
            this.findViewById<View>(R.id.store_locator_view).apply {
                visibility = if (!resultHistory.isExpired) View.VISIBLE else View.GONE
            }
            this.findViewById<CustomFontsTextView>(R.id.results_expiration).apply {
                // The expiry label is hidden on expired records, although its text is still filled
                // in.
                visibility = if (resultHistory.isExpired) View.GONE else View.VISIBLE
                resultHistory.expiryTime?.let {
                    val date = Date(it.toLong())
                    // Appends to the label text from the layout, so a layout text of T becomes "T
                    // dd/MM/yyyy". Each inflation starts from fresh layout text, so the date is
                    // added once.
                    text = "${this.text} ${date.toFormattedString("dd/MM/yyyy")}"
                }
            }
        }
        return view
    }

    /**
     * Unlikely-UTI card for a record tested for blood. Its expandable section works like the
     * simple-UTI card, and on expiry it greys the container plus the expandable title and footer.
     */
    private fun initUnlikelyUtiWithBloodView(): View {
        val layoutResId = R.layout.item_results_no_uti_with_blood

        val view = super.inflateView(layoutResId).apply {

            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()
            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_noUti_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_noUti_headerSubTitle)

            // hook up the expandable text view
            this.findViewById<LinearLayout>(R.id.layout_no_uti_blood).layoutTransition
                .enableTransitionType(LayoutTransition.CHANGING)
            this.findViewById<CustomFontsTextView>(R.id.results_expandable_title).text =
                context.getString(R.string.app_resultView_noUti_hasTestedForBlood_expandable_title)
            this.findViewById<CustomFontsTextView>(R.id.results_expandable_body).text =
                context.getString(R.string.app_resultView_noUti_hasTestedForBlood_expandable_bodyA)
            this.findViewById<CustomFontsTextView>(R.id.results_expandable_footer).setOnClickListener {
                expandableButtonClicked(this)
            }

            if (resultHistory.isExpired) {
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_expandable_title),
                    this.findViewById<CustomFontsTextView>(R.id.results_expandable_footer)
                )
            }
        }
        return view
    }

    /**
     * Unlikely-UTI card without a blood test. It uses a static body title instead of an expandable
     * section.
     */
    private fun initUnlikelyUtiView(): View {
        val layoutResId = R.layout.item_results_no_uti_no_blood
        val view = super.inflateView(layoutResId).apply {

            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()
            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_noUti_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_noUti_headerSubTitle)

            this.findViewById<CustomFontsTextView>(R.id.results_body_title).text =
                context.getString(R.string.app_resultView_noUti_hasNotTestedForBlood_body)
            this.findViewById<CustomFontsTextView>(R.id.results_body_title).text =
                context.getString(R.string.app_resultView_noUti_hasNotTestedForBlood_body)

            // grey out if expired
            if (resultHistory.isExpired) {
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_body_title)
                )
            }

        }
        return view
    }

    /**
     * Shared card for COMPLICATED_UTI, COMPLICATED_UTI_WITH_BLOOD and UNABLE_TO_DIAGNOSE.
     */
    private fun initComplicatedOrUndiagnosableView(): View {
        val layoutResId = R.layout.item_results_complicated
        val view = super.inflateView(layoutResId).apply {

            this.findViewById<RecyclerView>(R.id.recycler_results).initUrineResultsRecycler()
            this.findViewById<CustomFontsTextView>(R.id.results_header_title).text =
                context.getString(R.string.app_resultView_complicated_uti_headerTitle)
            this.findViewById<RoundedBgTextView>(R.id.results_header_subtitle).text =
                context.getString(R.string.app_resultView_complicated_uti_headerSubTitle)

            this.findViewById<CustomFontsTextView>(R.id.results_body_title).text =
                context.getString(R.string.app_resultView_complicated_uti_body_title)

            // grey out if expired
            if (resultHistory.isExpired) {
                setExpiredViews(
                    this.findViewById<LinearLayout>(R.id.results_item_layout),
                    this.findViewById<CustomFontsTextView>(R.id.results_body_title)
                )
            }

        }
        return view
    }

    /**
     * A null status covers both a missing diagnosis object and a missing status. In that case the
     * locator card is chosen only when resultsType is not RESULTS_WITH_DIAGNOSIS and urineResult
     * is non-null. For example, a null status with RESULTS_WITH_DIAGNOSIS gives the no-results
     * card.
     */
    override fun createView(activity: Activity): View = when (resultHistory.diagnosis?.status) {
        DiagnosisStatus.PENDING_DIAGNOSIS -> initPendingDiagnosisView()
        DiagnosisStatus.PENDING_PATIENT_RESPONSE -> initPendingPatientView()
        DiagnosisStatus.FAILED_PATIENT_CONTACT -> initFailedPatientContactView()
        DiagnosisStatus.HAS_DIAGNOSIS -> when (resultHistory.diagnosis?.diagnosis) {
            UtiDiagnosis.SIMPLE_UTI -> initSimpleUtiView(false)
            UtiDiagnosis.SIMPLE_UTI_WITH_BLOOD -> initSimpleUtiView(true)
            UtiDiagnosis.UNLIKELY_UTI -> initUnlikelyUtiView()
            UtiDiagnosis.UNLIKELY_UTI_WITH_BLOOD -> initUnlikelyUtiWithBloodView()
            UtiDiagnosis.COMPLICATED_UTI,
            UtiDiagnosis.COMPLICATED_UTI_WITH_BLOOD,
            UtiDiagnosis.UNABLE_TO_DIAGNOSE -> initComplicatedOrUndiagnosableView()
            // HAS_DIAGNOSIS without a diagnosis type cannot be rendered, so createView throws
            // IllegalStateException.
            null -> throw IllegalStateException("Status is HAS_DIAGNOSIS but no diagnosisType")
        }
        null -> if (resultHistory.resultsType != ResultHistory.ResultsType.RESULTS_WITH_DIAGNOSIS &&
            resultHistory.urineResult != null
        ) {
            initResultsWithoutDiagnosisView(activity)
        } else {
            initNoResultsView()
        }
    }

    /**
     * Extension on the adapter. When the record is not expired, lastId is treated as epoch
     * milliseconds, formatted into the test-performed string, and stored with footerId.
     * notifyDataSetChanged then rebinds every row so the footer shows. When expired, the adapter
     * is left untouched and keeps any earlier footer.
     */
    override fun ResultsHistoryAdapter.initFooter(expired: Boolean, lastId: Long) {
        when (expired) {
            false -> {
                val createdAtText = DateFormatting.formatDate(Date(lastId), context)
                val expiresString = context
                    .getString(R.string.results_page_test_performed_description, createdAtText)
                footerId = lastId
                footerText = expiresString
                notifyDataSetChanged()
            }
            true -> {
            }
        }
    }

    /**
     * The user clicked the "Show map" button
     */
    private fun showMap() {

        // The click is logged before the intent is built, so it is counted even when no map app
        // can open it.
        analytics.logEvent(false, AnalyticsEvent.RESULTS_SHOW_DIRECTION_CLICK)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            // coords index 0 is read as longitude and index 1 as latitude, and they are written to
            // the URI in lat,lon order. A missing pharmacy or missing coords makes the template
            // print "null".
            val lon = resultHistory.diagnosis?.pharmacy?.coords?.get(0)
            val lat = resultHistory.diagnosis?.pharmacy?.coords?.get(1)
            data = Uri.parse("geo:$lat,$lon")
            // NEW_TASK lets startActivity run from context, which is not required to be an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // When no installed app handles the geo URI, resolveActivity returns null and the tap does
        // nothing beyond the analytics event.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
