/*
 * Screen where the user enters a PIN code sent to their phone, feeding the code into a
 * PincodeValidationViewModelImpl. Typed text reaches the view model's setCode through a text
 * watcher, and codes from SMS arrive through a broadcast receiver registered for Play services SMS
 * retrieval. The fragment registers itself as the view model's view only between onStart and
 * onStop, and the watcher is attached over the same span. Login errors are observed as LiveData
 * and shown under the input. closeScreen resets the view model and reports success to a parent
 * PinCodeHost.
 */
package unnamed

import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.healthy.dip.R
import io.healthy.dip.authentication.AuthSettings
import io.healthy.dip.authentication.LoginError
import io.healthy.dip.receivers.SmsBroadcastReceiver
import io.healthy.dip.view.CodeInputView
import io.healthy.dip.widgets.CustomFontsTextView
import io.healthy.dip.widgets.PinCodeEditText
import io.healthy.urine.model.State

class PinCodeFragment : Fragment(), PinCodeView {

    /**
     * Built by hand in onCreate from the app component, so nothing may touch it before onCreate
     * runs.
     */
    lateinit var pincodeVM: PincodeValidationViewModelImpl

    lateinit var analytics: AnalyticsTracker

    lateinit var model: AppModel
    private var progressDialog: AlertDialogFragment? = null
    private var smsReceiver: SmsBroadcastReceiver? = null

    /**
     * True if a network warning was already displayed.
     */
    private var wasNetworkWarningDisplayed = false
    /**
     * Forwards each edit of the code field to the view model; onStart attaches it to the input
     * view and onStop detaches it.
     */
    private val textListener = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            pincodeVM.setCode(s.toString())
        }
    }
    private lateinit var settings: AuthSettings.PincodeValidationSettings
    lateinit var codeInputView: CodeInputView
    private lateinit var loaderView: LottieAnimationView
    private lateinit var animationLayout: FrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        val component = App.component
        // The view model and the model field each make their own get() call on modelProvider.
        pincodeVM = PincodeValidationViewModelImpl(
            component.modelProvider.get(),
            component.module.context,
            component.authRepositoryProvider.get()
        )
        analytics = component.analyticsProvider.get()
        model = component.modelProvider.get()
        super.onCreate(savedInstanceState)
        // checkNotNull throws IllegalStateException with this message when the arguments carry no
        // settings, so the fragment cannot be created without them.
        settings =
            checkNotNull(arguments?.getParcelable<AuthSettings.PincodeValidationSettings>("authSettings")) {
                "No settings passed for auth screen, please use newInstance()"
            }

        // Restored on recreation so the warning flag survives; a fresh start begins at false.
        wasNetworkWarningDisplayed =
            if (savedInstanceState != null) savedInstanceState.getBoolean("wasNetworkWarningDisplayed") else false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("wasNetworkWarningDisplayed", wasNetworkWarningDisplayed)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The layout comes from settings, so every layout used must contain each id looked up
        // below.
        val view = inflater.inflate(settings.layoutResId, container, false)
        loaderView = view.findViewById(R.id.loaderLottie)
        animationLayout = view.findViewById(R.id.animationLayout)
        codeInputView = view.findViewById(R.id.code_input_view_pincode)
        // The field starts empty and focused, with a second, delayed focus request.
        codeInputView.findViewById<PinCodeEditText>(R.id.et_code_input).apply {
            setText("")
            codeInputView.updateFocusState()
            requestFocus()
            requestFocusDelayed()
        }
        // An absent phone number shows as empty text rather than "null".
        view.findViewById<CustomFontsTextView>(R.id.phone).text = (model.state as State).authState.phoneNumber ?: ""
        // Both buttons share one listener class told apart by type: 0 for the call button, 1 for
        // the SMS button.
        view.findViewById<Button>(R.id.btnResendCall).setOnClickListener(ResendClickListener(this, 0))
        view.findViewById<Button>(R.id.btnResendSms).setOnClickListener(ResendClickListener(this, 1))
        if (settings.bubbleExtraPadding) {
            with(view.findViewById<LinearLayout>(R.id.bubble_container)) {
                // Only vertical padding changes, to 30 dp per side converted to pixels; left and
                // right padding are kept.
                setPadding(paddingLeft, 30.dpToPx(), paddingRight, 30.dpToPx())
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receiver lives with the view, created here and unregistered in onDestroyView; the
        // permission argument limits senders to holders of the Play services SEND permission.
        smsReceiver = SmsBroadcastReceiver().apply {
            onCodeReceived = CodeInputAction(this@PinCodeFragment)
        }
        activity?.registerReceiver(
            smsReceiver,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null
        )
        // Play services listens for the code's SMS for five minutes and broadcasts it to the receiver
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()

        // A sign-in error shows under the code field until the field is focused again
        pincodeVM.loginError.observe(viewLifecycleOwner) { error ->
            error?.let {
                // INVALID_PINCODE gets its own message; any other error uses the generic failure
                // text.
                val message = if (it == LoginError.INVALID_PINCODE) R.string.pin_code_error_invalid else R.string.pin_code_error_failed
                codeInputView.showErrorMessage(getString(message))
            }
        }
    }

    override fun onDestroyView() {
        // requireActivity throws if the fragment is already detached; nulling the field afterwards
        // keeps a second call from unregistering again.
        smsReceiver?.let {
            requireActivity().unregisterReceiver(it)
        }
        smsReceiver = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The progress dialog does not survive a pause: it is dismissed and the reference dropped.
        progressDialog?.dismiss()
        progressDialog = null
        super.onPause()
    }

    override fun onResume() {
        val vm = pincodeVM
        // Submit the current code again when no submission, error or request is pending
        if (!vm.isSubmitting && vm.loginError.value == null && vm.pendingRequest == null) {
            // onResume follows onStart, so vm.view is this fragment here; submitCode then skips an
            // empty field.
            vm.view?.submitCode()
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The view model holds this fragment only while it is started; onStop clears the reference
        // again.
        pincodeVM.view = this
        codeInputView.textListener = textListener
        // Shows the loader on every start until hideLoader hides it.
        activity?.runOnUiThread { loaderView.visibility = View.VISIBLE }
    }

    override fun onStop() {
        pincodeVM.view = null
        codeInputView.textListener = null
        super.onStop()
    }

    override fun submitCode() {
        // An empty code is never sent; otherwise it takes the same setCode path as typing.
        codeInputView.getCode().takeIf { code -> code.isNotEmpty() }?.let { code ->
            pincodeVM.setCode(code)
        }
    }

    override fun closeScreen() {
        activity?.currentFocus?.let {
            it.hideKeyboard()
        }
        // Reset happens before the parent is told of success; a parent that is not a PinCodeHost
        // gets no result.
        pincodeVM.reset()
        (parentFragment as? PinCodeHost)?.onAuthResult(true)
    }

    override fun showLoader() {
        activity?.runOnUiThread { loaderView.visibility = View.VISIBLE }
    }

    companion object {
        /**
         * Takes the fragment explicitly, reaches its private loaderView, and does nothing once the
         * fragment has no activity.
         */
        fun hideLoader(fragment: PinCodeFragment) {
            fragment.activity?.runOnUiThread { fragment.loaderView.visibility = View.GONE }
        }
    }
}
