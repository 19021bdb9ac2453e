/*
 * Runs the authentication flow by swapping a phone-verification child fragment and a PIN-code
 * child fragment inside R.id.container. An AuthenticationPresenter is built in onCreate and holds
 * this fragment as its view only from onStart to onStop. AuthSettings are read from the arguments
 * in onViewCreated, which the Fragment lifecycle runs before onStart, so they are ready when
 * onStart redraws the screen. Each callback sets the presenter's authenticationMethod and, in some
 * cases, continueToLobby, then calls updateState. updateAuthScreen reads the presenter's state and
 * either shows the child for the current step or, once finished, hands control to OpeningActivity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.healthy.dip.R
import io.healthy.dip.authentication.AuthSettings
import io.healthy.dip.authentication.AuthStep
import io.healthy.dip.opening.OpeningActivity
import io.healthy.urine.model.State

class AuthFragment : Fragment(), AuthCallbacks, PinCodeHost {
    lateinit var authVM: AuthenticationPresenter
    lateinit var settings: AuthSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = App.component
        // Each onCreate builds a fresh presenter from the app component's providers, so presenter
        // state lasts only as long as this fragment instance.
        authVM = AuthenticationPresenter(
                component.modelProvider.get(),
                component.analyticsProvider.get(),
                component.appUtilsProvider.get(),
                component.chatHistoryProvider.get(),
                null
        )
        super.onCreate(savedInstanceState)
    }

    fun getAuthViewModel(): AuthenticationPresenter {
        return authVM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The view is attached only while the fragment is started, and onStop sets it back to
        // null, so the presenter holds no reference to a stopped fragment.
        getAuthViewModel().view = this
        updateAuthScreen()
    }

    override fun onStop() {
        getAuthViewModel().view = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the fragment cannot give its children their settings, so it fails here
        // at once rather than later on a lateinit access.
        settings = arguments?.getParcelable<AuthSettings>(KEY_AUTH_SETTINGS)
                ?: throw IllegalStateException("No settings passed for auth screen, please use newInstance()")
        showPhoneValidationFragment()
    }

    fun showPhoneValidationFragment() {
        val phoneVerificationSettings = settings.phoneValidationSettings
        val fragment = PhoneVerificationFragment()
        fragment.arguments = bundleOf(KEY_AUTH_SETTINGS to phoneVerificationSettings)
        // A new child is always built, but it is committed only when no fragment with this tag
        // exists. Repeated calls, such as from onViewCreated and then updateAuthScreen, therefore
        // add it once.
        val existingFragment = childFragmentManager.findFragmentByTag(PHONE_VERIFICATION_TAG)
        if (existingFragment == null) {
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.container, fragment, PHONE_VERIFICATION_TAG)
                    .commit()
        }
    }


    override fun onPhoneValidationRequested() {
        val vm = getAuthViewModel()
        // Returning to phone validation resets continueToLobby to false, whereas the PIN request
        // leaves it unchanged.
        vm.continueToLobby = false
        vm.authenticationMethod = AuthStep.PHONE_VALIDATION
        vm.updateState()
    }

    override fun onPinCodeValidationRequested() {
        val vm = getAuthViewModel()
        vm.authenticationMethod = AuthStep.PIN_CODE_VALIDATION
        vm.updateState()
    }


    override fun clearAuthState() {
        val vm = getAuthViewModel()
        vm.authenticationMethod = null
        vm.updateState()
    }

    override fun onAuthResult(authenticated: Boolean) {
        val vm = getAuthViewModel()

        //Clean state
        vm.authenticationMethod = null
        // On failure continueToLobby is left as it was. The method is still cleared and the state
        // updated before the early return below.
        if (authenticated) {
            vm.continueToLobby = true
        }
        vm.updateState()

        if (!authenticated) return

        // Hand the authenticated client's identifier to the analytics tracker
        val analytics = vm.analytics
        // Both casts throw ClassCastException if the model state is not a State or the delegate is
        // not that tracker type.
        val state = vm.model.state as State
        (analytics.delegate as MixpanelTracker).identify(state.clientState.patientId)

    }

    override fun updateAuthScreen() {
        val vm = getAuthViewModel()
        val state = vm.state
        // A null activity or one that is not an OpeningActivity makes both steps no-ops, but the
        // method still returns here.
        if (state.isFinished) {
            activity?.currentFocus?.let { it.hideKeyboard() }
            (activity as? OpeningActivity)?.openingVM?.onAuthFinished()
            return
        }

        val authStep = state.authenticationMethod
        // A null or unlisted step leaves whatever child is already in the container.
        when (authStep) {
            AuthStep.PHONE_VALIDATION -> {
                showPhoneValidationFragment()
            }
            AuthStep.PIN_CODE_VALIDATION -> {
                val pinCodeSettings = settings.pincodeValidationSettings
                val fragment = PinCodeFragment()
                fragment.arguments = bundleOf(KEY_AUTH_SETTINGS to pinCodeSettings)
                val existingFragment = childFragmentManager.findFragmentByTag(PIN_CODE_TAG)
                // The PIN child slides in from the right, mirroring the phone child's animations.
                // Like the phone child, it is added only when its tag is absent.
                if (existingFragment == null) {
                    childFragmentManager
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_out_left)
                            .replace(R.id.container, fragment, PIN_CODE_TAG)
                            .commit()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The same key reads this fragment's AuthSettings and passes each child its own part of them.
     * The tags are how existing children are found.
     */
    companion object {
        private const val KEY_AUTH_SETTINGS = "authSettings"
        private const val PHONE_VERIFICATION_TAG = "PhoneValidation"
        private const val PIN_CODE_TAG = "PincodeValidation"
    }

}
