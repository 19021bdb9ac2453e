/*
 * Runs a form where the user enters systolic pressure, diastolic pressure and pulse, then sends
 * them through a repository held by a BloodPressureState object while a ten-second countdown runs.
 * onCreate attaches per-field validators, text watchers and keyboard listeners. The state object
 * points back to this activity only between onResume and onPause. renderState mirrors its
 * Renderable state onto the screen: the sending animation, error texts, a retry or support dialog,
 * and focus movement. submitMeasurements resets the countdown and error, marks the state as
 * submitting and hands the parsed numbers to the repository with success and failure callbacks.
 */
package io.healthy.dip.blood_pressure

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.airbnb.lottie.LottieAnimationView

import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.blood_pressure.BloodPressureViewModel.BloodPressureError
import io.healthy.dip.blood_pressure.BloodPressureViewModel.FormState
import io.healthy.dip.widgets.MeasurementEditText

import unnamed.AlertDialogFragment
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import timber.log.Timber
import unnamed.BloodPressureSaveTask
import unnamed.BloodPressureSaver
import unnamed.BloodPressureState
import unnamed.BloodPressureValidator
import unnamed.BloodPressureView
import unnamed.CountdownController
import unnamed.startOpeningActivity
import unnamed.DiastoleValidator
import unnamed.StopSendingLoopAction
import unnamed.EditorActionListener
import unnamed.ErrorBlock
import unnamed.FocusChangeListener
import unnamed.KeyboardDismissListener
import unnamed.OnTextChangedWatcher
import unnamed.PulseValidator
import unnamed.Renderable
import unnamed.SaveBloodPressureTask
import unnamed.SendingAnimationListener
import unnamed.SubmitFailureCallback
import unnamed.SubmitSuccessCallback
import unnamed.hideKeyboard
import unnamed.startChatSupport

class BloodPressureActivity : BaseSecuredActivity(), BloodPressureView {

    /**
     * Holds the dialog currently on screen, if any, so onPause and the next render can dismiss it.
     */
    var dialog: AlertDialogFragment? = null

    lateinit var bloodPressureViewModel: BloodPressureState
    lateinit var analytics: AnalyticsTracker

    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var scrollView: NestedScrollView
    lateinit var toolbar: Toolbar
    lateinit var systoleEt: MeasurementEditText
    lateinit var diastoleEt: MeasurementEditText
    lateinit var pulseEt: MeasurementEditText
    lateinit var systoleErrorTv: TextView
    lateinit var diastoleErrorTv: TextView
    lateinit var pulseErrorTv: TextView
    lateinit var lottieSending: LottieAnimationView
    lateinit var lottieSent: LottieAnimationView
    lateinit var flipperSubmit: ViewFlipper
    lateinit var textSwitcher: TextSwitcher
    lateinit var doneBtn: Button
    lateinit var submitMeasurementsBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null savedInstanceState means the activity is being recreated. In that case it
        // first calls startOpeningActivity with the same flags used by the done button and back
        // navigation, and set-up then continues as normal.
        if (savedInstanceState != null) {
            startOpeningActivity(false, false, true)
        }

        val component = App.component as AppComponent

        // A fresh CountdownController is made for each activity instance, so a recreated activity
        // starts with a new countdown rather than one carried over.
        bloodPressureViewModel = BloodPressureState(
                component.bloodPressureRepositoryProvider.get(),
                component.appUtilsProvider.get(),
                CountdownController()
        )
        analytics = component.analyticsProvider.get()

        super.onCreate(savedInstanceState)

        setContentView(2131558429)

        coordinatorLayout = findViewById(R.id.coordinator)
        scrollView = findViewById(R.id.scroll_view)
        toolbar = findViewById(R.id.toolbar_measurements)
        systoleEt = findViewById(R.id.edittext_systole)
        diastoleEt = findViewById(R.id.edittext_diastole)
        pulseEt = findViewById(R.id.edittext_pulse)
        systoleErrorTv = findViewById(R.id.textview_systole_error)
        diastoleErrorTv = findViewById(R.id.textview_diastole_error)
        pulseErrorTv = findViewById(R.id.textview_pulse_error)
        lottieSending = findViewById(R.id.lottie_sending)
        lottieSent = findViewById(R.id.lottie_sent)
        flipperSubmit = findViewById(R.id.flipper_submit)
        textSwitcher = findViewById(R.id.text_switcher)
        doneBtn = findViewById(R.id.button_done)
        submitMeasurementsBtn = findViewById(R.id.button_submit_measurements)

        toolbar.setTitle(2131886949)
        setSupportActionBar(toolbar)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        doneBtn.setOnClickListener {
            startOpeningActivity(
                    false, false, true
            )
        }
        submitMeasurementsBtn.setOnClickListener {
            submitMeasurements()
        }

        // Each field gets a validator on focus change, a text watcher around a field-specific
        // callback and a keyboard-dismiss listener. Only the last field, pulse, also handles
        // editor actions such as Done.
        val systoleValidator = BloodPressureValidator(this)
        systoleEt.onFocusChangeListener = FocusChangeListener(this, systoleValidator)
        val systoleCallback = BloodPressureSaver(this)
        systoleEt.addTextChangedListener(OnTextChangedWatcher(systoleCallback))
        systoleEt.addListener(KeyboardDismissListener(this))

        val diastoleValidator = DiastoleValidator(this)
        diastoleEt.onFocusChangeListener = FocusChangeListener(this, diastoleValidator)
        val diastoleCallback = SaveBloodPressureTask(this)
        diastoleEt.addTextChangedListener(OnTextChangedWatcher(diastoleCallback))
        diastoleEt.addListener(KeyboardDismissListener(this))

        val pulseValidator = PulseValidator(this)
        pulseEt.onFocusChangeListener = FocusChangeListener(this, pulseValidator)
        val pulseCallback = BloodPressureSaveTask(this)
        pulseEt.addTextChangedListener(OnTextChangedWatcher(pulseCallback))
        pulseEt.addListener(KeyboardDismissListener(this))
        pulseEt.setOnEditorActionListener(EditorActionListener(this))

        val sendingAnimationListener = SendingAnimationListener(this)
        lottieSending.addAnimatorListener(sendingAnimationListener)
    }

    /**
     * Detaches the activity from the state object and dismisses any open dialog. The keyboard is
     * then hidden and focus cleared, so the form is not left mid-edit while paused.
     */
    override fun onPause() {
        bloodPressureViewModel.view = null
        dialog?.dismiss()
        clearFocusAndResetScroll()
        super.onPause()
    }

    /**
     * Reattaches after super.onResume and renders at once, so the screen shows whatever state was
     * reached while detached.
     */
    override fun onResume() {
        super.onResume()
        bloodPressureViewModel.view = this
        renderState()
    }

    /**
     * Cancels the pending request, detaches and stops the countdown, and leaves through
     * startOpeningActivity. super.onBackPressed is not called, so the default back behaviour does
     * not run.
     */
    override fun onBackPressed() {
        Timber.forest()
        val viewModel = bloodPressureViewModel
        viewModel.bloodPressureRepository.cancelRequest()
        viewModel.countdown.removeListener(viewModel.countdownListener)
        viewModel.countdown.stop()
        startOpeningActivity(false, false, true)
    }

    override fun renderState() {
        val state: Renderable = bloodPressureViewModel.state

        // The isAnimating check stops repeated renders from flipping the ViewFlipper again or
        // restarting the animation. Only the first render with showSendingAnimation flips the view
        // and plays the animation.
        if (state.showSendingAnimation) {
            if (!lottieSending.isAnimating) {
                flipperSubmit.showNext()
                lottieSending.playAnimation()
            }
        }

        if (state.showSubmissionSuccess) {
            // post queues StopSendingLoopAction on the animation view's message queue, so it runs
            // after the current render pass rather than inside it.
            lottieSending.post(StopSendingLoopAction(this))
        }

        // Every render dismisses any shown dialog and replaces the reference. With no error, the
        // reference is cleared.
        dialog?.dismiss()
        // No network and server error offer a retry. No internet offers a retry plus a chat
        // support button. A fatal network error offers only chat support. Any other value,
        // including null, leaves no dialog.
        dialog = when (state.errorBlock) {
            BloodPressureError.LEVEL_NO_NETWORK -> {
                AlertDialogFragment(
                    this,
                    ErrorBlock.NoNetwork(),
                    analytics
                ).apply {
                    positiveListener = {
                        submitMeasurements()
                    }
                }.also {
                    it.show(supportFragmentManager.beginTransaction(), "")
                }
            }
            BloodPressureError.LEVEL_SERVER_ERROR -> {
                AlertDialogFragment(
                    this,
                    ErrorBlock.ErrorServerMeasurementsWarning(),
                    analytics
                ).apply {
                    positiveListener = {
                        submitMeasurements()
                    }
                }.also {
                    it.show(supportFragmentManager.beginTransaction(), "")
                }
            }
            BloodPressureError.LEVEL_NO_INTERNET -> {
                AlertDialogFragment(
                    this,
                    ErrorBlock.ErrorServerMeasurementsCancel(),
                    analytics
                ).apply {
                    positiveListener = {
                        submitMeasurements()
                    }
                    negativeListener = {
                        Timber.forest()
                        this@BloodPressureActivity.startChatSupport(true)
                        this@BloodPressureActivity.overridePendingTransition(R.anim.support_enter, R.anim.opening_lock_enter)
                    }
                }.also {
                    it.show(supportFragmentManager.beginTransaction(), "")
                }
            }
            BloodPressureError.LEVEL_FATAL_NETWORK -> {
                AlertDialogFragment(
                    this,
                    ErrorBlock.FatalNetworkError(),
                    analytics
                ).apply {
                    positiveListener = {
                        this@BloodPressureActivity.startChatSupport(true)
                        this@BloodPressureActivity.overridePendingTransition(R.anim.support_enter, R.anim.opening_lock_enter)
                    }
                }.also {
                    it.show(supportFragmentManager.beginTransaction(), "")
                }
            }
            else -> {
                null
            }
        }

        systoleErrorTv.text = state.titleText
        diastoleErrorTv.text = state.labelText
        pulseErrorTv.text = state.captionText

        submitMeasurementsBtn.isEnabled = state.disableSubmit
        // When state.disableSubmit is true, focus is cleared and the scroll padding reset, and any
        // pending inputMode is left for a later render.
        if (state.disableSubmit) {
            clearFocusAndResetScroll()
        } else {
            val inputMode = state.inputMode
            if (inputMode != null) {
                // Move the focus on to the next field once one has been filled in
                when (inputMode) {
                    FormState.BLOOD_PRESSURE_SYSTOLE -> diastoleEt.requestFocus()
                    FormState.BLOOD_PRESSURE_DIASTOLE -> pulseEt.requestFocus()
                    // For the last field, IME_ACTION_DONE is dispatched as if the keyboard's Done
                    // key were pressed. It reaches the EditorActionListener set on the pulse field
                    // in onCreate.
                    FormState.BLOOD_PRESSURE_PULSE -> pulseEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
                    else -> {
                    }
                }
                val viewModel = bloodPressureViewModel
                viewModel.formState = null
                viewModel.updateView()
            }
        }
    }

    /**
     * Shared by onPause and renderState. It hides the soft keyboard from whichever view holds
     * focus, clears that focus and sets all four scroll view paddings to 0. With nothing focused,
     * only the padding is reset.
     */
    fun clearFocusAndResetScroll() {
        val focusView = currentFocus
        if (focusView != null) {
            focusView.hideKeyboard()
            focusView.clearFocus()
        }
        val scrollViewPadding = 0
        scrollView.setPadding(
            scrollViewPadding, scrollViewPadding, scrollViewPadding, scrollViewPadding
        )
    }

    /**
     * The three field texts are read before any state changes. toInt later needs each to be a
     * whole decimal number that fits in an Int; otherwise it throws NumberFormatException.
     */
    fun submitMeasurements() {
        val viewModel = bloodPressureViewModel
        val systole = systoleEt.text.toString()
        val diastole = diastoleEt.text.toString()
        val pulse = pulseEt.text.toString()
        // Restart the ten-second countdown that runs while the measurements are sent
        val countdown = viewModel.countdown
        countdown.reset()
        // 10 * 1000L gives 10000 ms, matching remainingSeconds of 10.
        countdown.durationMs = 10 * 1000L
        countdown.remainingSeconds = 10
        // The listener is added before start2, and onBackPressed removes the same listener before
        // stopping the countdown.
        viewModel.countdown.addListener(viewModel.countdownListener)
        viewModel.countdown.start2()
        // The error is cleared and isSubmitting set before updateView, so the update made before
        // the request starts carries no error and the submitting flag.
        viewModel.errorBlock = null
        viewModel.isSubmitting = true
        viewModel.updateView()
        // The failure callback receives the original text of all three fields along with the state
        // object, while the success callback receives only the state object.
        viewModel.bloodPressureRepository.sendMeasurements(
            systole.toInt(),
            diastole.toInt(),
            pulse.toInt(),
            SubmitSuccessCallback(viewModel),
            SubmitFailureCallback(viewModel, systole, diastole, pulse)
        )
    }
}
