/*
 * Runs the eligibility step, which shows either a chat or a questionnaire inside one ViewFlipper,
 * driven by EligibilityViewModel through EligibilityView. The channel that start passes in the
 * "flow" extra picks the chat script, the starting step and the first fragment: ONLINE starts in
 * chat and BOOTS_IR in the questionnaire. onCreate connects a QuestionnaireNavigator and a
 * FlowController to the view model as their listener, then restores any step and chat state saved
 * under "vm". While the activity is started, refreshView keeps fragments, flipper and Mixpanel
 * timers matched to the step. The view model calls back to open instructions, symptoms, a summary
 * or the cancel flow.
 */
package io.healthy.dip.eligibility

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.core.view.isVisible
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.instruction.InstructionsActivity
import io.healthy.dip.questionnaire.QuestionnaireFragment
import io.healthy.dip.symptoms.SymptomsActivity
import io.healthy.urine.model.State
import java.io.Serializable
import java.util.HashMap
import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.AppModelChecks
import unnamed.ChatFragment
import unnamed.ChatItemGroups
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.CryptoUtil
import unnamed.DealBreakerFragment
import unnamed.EligibilityView
import unnamed.EligibilityViewModel
import unnamed.ErrorBlock
import unnamed.FlowController
import unnamed.MixpanelTracker
import unnamed.QuestionnaireNavigator
import unnamed.Screens
import unnamed.ViewIds
import unnamed.isFragmentMissing
import unnamed.startOpeningActivity

class EligibilityActivity : BaseSecuredActivity(), EligibilityView, ChatFragment.Host {
	lateinit var viewModel: EligibilityViewModel
	lateinit var analytics: AnalyticsTracker
	var dialog: AlertDialogFragment? = null

	override val chatStyle: ChatItemState
		get() = Screens.DEFAULT_CHAT_STYLE

	override fun onCreate(savedInstanceState: Bundle?) {
		val component = App.component as AppComponent
		viewModel = EligibilityViewModel(
			component.modelProvider.get(),
			component.appUtilsProvider.get(),
			component.questionnaireRepositoryProvider.get(),
			component.registryProvider.get(),
			component.analyticsProvider.get(),
			component.chatHistoryProvider.get()
		)
		analytics = component.analyticsProvider.get()

		super.onCreate(savedInstanceState)
		setContentView(R.layout.eligibility_activity)
		// A missing extra leaves the channel null. A present value must be the exact name of an
		// EligibilityChannel constant, as start writes it, or enumValueOf throws
		// IllegalArgumentException.
		viewModel.channel = intent.getStringExtra("flow").let {
			if (it == null) null else enumValueOf<EligibilityState.EligibilityChannel>(it)
		}
		// The questionnaire must already be loaded, and the !! below also requires its questions
		// list to be non-null.
		val questionnaire = viewModel.questionnaire.current()
			?: throw IllegalStateException("Eligibility view model required valid Questionnaire, but received null.")
		val navigator = QuestionnaireNavigator(questionnaire.questions!!, questionnaire.answers, questionnaire.selectedIds)
		navigator.listener = viewModel
		viewModel.questionnaireNavigator = navigator
		// ONLINE loads the eligibility chat script. Every other channel, null included, loads the
		// symptoms intro script.
		val chatItems = ChatItemGroups(
			if (viewModel.channel == EligibilityState.EligibilityChannel.ONLINE) viewModel.appUtils.loadJson("chat_input_eligibility")
			else viewModel.appUtils.loadJson("chat_input_symptoms_intro")
		)
		// Runs before the cast below, which reads the loaded model value as State to get the sound
		// setting passed to the chat.
		AppModelChecks.ensureLoaded(viewModel.appModel)
		val enabled = (viewModel.appModel.value as State).scanFlowState.isSoundOn
		val chat = FlowController(chatItems, viewModel.chatHistory, viewModel.analytics.emptyHelper, isSoundOn = enabled)
		chat.listener = viewModel
		viewModel.chat = chat
		// Sets the starting step from the channel. For example, BOOTS_IR with no saved state gives
		// QUESTIONNAIRE, so refreshView shows the questionnaire and chatEventType is
		// ACTIVITY_SYMPTOMS_INTRO_CHAT.
		viewModel.step =
			if (viewModel.channel == EligibilityState.EligibilityChannel.ONLINE) EligibilityState.EligibilityStep.CHAT
			else EligibilityState.EligibilityStep.QUESTIONNAIRE
		viewModel.movedToState()
		// A saved step and chat state replace the defaults set just above, so a recreated activity
		// resumes where it was.
		if (savedInstanceState != null) {
			val args = savedInstanceState.getSerializable("vm")
			if (args != null) {
				val map = args as HashMap<*, *>
				viewModel.step = map["mode"] as EligibilityState.EligibilityStep
				viewModel.chat.restoreState(map["chat"] as Serializable)
				viewModel.movedToState()
			}
		}
		// Only the first fragment is added here, and a null channel adds none. refreshView in
		// onStart adds whichever fragment the current step still lacks.
		when (viewModel.channel) {
			EligibilityState.EligibilityChannel.ONLINE -> showChatFragment()
			EligibilityState.EligibilityChannel.BOOTS_IR -> showQuestionnaireFragment()
			else -> {}
		}
	}

	override fun onNavigateBack() {
		showCancelDialog()
	}

	/**
	 * Gives the event name timed in onStart and tracked in onStop. It is the questionnaire event
	 * in QUESTIONNAIRE, otherwise the chat event for the channel.
	 */
	fun getCurrentEventType(): AnalyticsEvent {
		return (if (viewModel.state.step === EligibilityState.EligibilityStep.QUESTIONNAIRE) AnalyticsEvent.ACTIVITY_ELIGIBILITY_QUESTIONNAIRE else chatEventType)
	}

	/**
	 * BOOTS_IR chat is timed under the symptoms intro event, and every other channel uses the
	 * eligibility chat event.
	 */
	val chatEventType: AnalyticsEvent
		get() = (if (viewModel.state.channel === EligibilityState.EligibilityChannel.BOOTS_IR) AnalyticsEvent.ACTIVITY_SYMPTOMS_INTRO_CHAT else AnalyticsEvent.ACTIVITY_ELIGIBILITY_CHAT)

	override fun onStart() {
		super.onStart()
		// Attached only while the activity is started, and detached again in onStop.
		viewModel.view = this
		refreshView()
		(analytics.delegate as MixpanelTracker).timeEvent(getCurrentEventType().eventName)
	}

	override fun onStop() {
		viewModel.view = null
		(analytics.delegate as MixpanelTracker).mixpanel.track(getCurrentEventType().eventName)
		super.onStop()
	}

	override fun onPause() {
		dialog?.dismiss()
		dialog = null
		super.onPause()
	}

	/**
	 * Uses the same "vm" map that onCreate restores: the step under "mode" and the chat session's
	 * saved form under "chat".
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		val map = HashMap<String, Any?>()
		map["mode"] = viewModel.step
		map["chat"] = viewModel.chat.saveState()
		outState.putSerializable("vm", map)
		super.onSaveInstanceState(outState)
	}

	override val chat: ChatSession get() {
		// Throws NullPointerException if the state has no chat session.
		return viewModel.state.chatSession!!
	}

	override fun onBackPressed() {
		// In the questionnaire, the default back handling runs, which pops a pushed summary
		// fragment first. From chat, the user is asked to cancel.
		if (viewModel.state.step === EligibilityState.EligibilityStep.QUESTIONNAIRE) {
			super.onBackPressed()
		} else {
			showCancelDialog()
		}
	}

	/**
	 * Slides the questionnaire container out and waits for the animation to end. Then it hides the
	 * container, so it does not snap back once the view animation ends, and opens
	 * InstructionsActivity.
	 */
	override fun animateToInstructions() {
		val animation = AnimationUtils.loadAnimation(this, R.anim.exit_right_to_left)

		animation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation) {}

			override fun onAnimationEnd(animation: Animation) {
				val view = findViewById<FrameLayout>(ViewIds.questionnaireContainer)
				view.isVisible = false
				val intent = Intent(this@EligibilityActivity, InstructionsActivity::class.java)
				startActivity(intent)
				overridePendingTransition(R.anim.hold_fade, R.anim.hold_fade)
			}

			override fun onAnimationStart(animation: Animation) {}
		})

		findViewById<FrameLayout>(ViewIds.questionnaireContainer).startAnimation(animation)
	}

	fun showChatFragment() {
		val transaction = supportFragmentManager.beginTransaction()
		transaction.replace(R.id.chatContainer, ChatFragment(), "CHAT")
		if (!transaction.isEmpty) {
			transaction.commit()
		}
	}

	fun showQuestionnaireFragment() {
		val transaction = supportFragmentManager.beginTransaction()
		// These callbacks read view model state only when the fragment asks. They throw if
		// bootsSession or questionnaireState is null at that moment.
		transaction.replace(R.id.questionnaireContainer, QuestionnaireFragment().also { fragment ->
			fragment.metaDataCallback = { viewModel.state.bootsSession!! }
			fragment.stateCallback = { viewModel.state.questionnaireState!! }
			// On ONLINE, back returns to the chat step. Other channels close the activity through
			// the view, and nothing happens while the view is null after onStop.
			fragment.backCallback = {
				if (viewModel.channel === EligibilityState.EligibilityChannel.ONLINE) {
					viewModel.step = EligibilityState.EligibilityStep.CHAT
					viewModel.movedToState()
				} else {
					viewModel.view?.close()
				}
			}
		}, "QUESTIONNAIRE")
		if (!transaction.isEmpty) {
			transaction.commit()
		}
	}

	/**
	 * The flipper moves only when its current child is not the target container, so repeated calls
	 * for the same step change nothing.
	 */
	override fun refreshView() {
		when (viewModel.state.step) {
			EligibilityState.EligibilityStep.CHAT -> {
				if (isFragmentMissing("CHAT")) {
					showChatFragment()
				}
				val flipper = findViewById<ViewFlipper>(ViewIds.viewFlipper)
				// On the return to chat, only the questionnaire container animates out.
				// "Eligibility Questionnaire Time" is tracked and the chat event starts timing.
				if (flipper.currentView.id != findViewById<FrameLayout>(ViewIds.chatContainer).id) {
					flipper.inAnimation = null
					flipper.outAnimation = AnimationUtils.loadAnimation(flipper.context, R.anim.exit_right_to_left)
					flipper.showPrevious()
					(analytics.delegate as MixpanelTracker).mixpanel.track("Eligibility Questionnaire Time")
					(analytics.delegate as MixpanelTracker).timeEvent(chatEventType.eventName)
				}
			}
			EligibilityState.EligibilityStep.QUESTIONNAIRE -> {
				if (isFragmentMissing("QUESTIONNAIRE")) {
					showQuestionnaireFragment()
				}
				val flipper = findViewById<ViewFlipper>(ViewIds.viewFlipper)
				// On the move to the questionnaire, only the incoming container animates. The
				// timers swap from the chat event to "Eligibility Questionnaire Time".
				if (flipper.currentView.id != findViewById<FrameLayout>(ViewIds.questionnaireContainer).id) {
					flipper.outAnimation = null
					flipper.inAnimation = AnimationUtils.loadAnimation(flipper.context, R.anim.enter_right_to_left)
					flipper.showNext()
					(analytics.delegate as MixpanelTracker).mixpanel.track(chatEventType.eventName)
					(analytics.delegate as MixpanelTracker).timeEvent("Eligibility Questionnaire Time")
				}
			}
		}
	}

	/**
	 * A confirmed cancel logs ACTIVE_CANCELLATION with the screen name for the channel, "Symptoms
	 * Intro Chat" for BOOTS_IR and "Eligibility Chat" otherwise. It then reaches
	 * showCancelConfirmation only through a non-null view.
	 */
	fun showCancelDialog() {
		val error = ErrorBlock.CancelBeforeDipping()
		val alert = AlertDialogFragment(this, error, analytics)
		// Stored before the dialog is shown, so onPause can dismiss it.
		dialog = alert
		alert.positiveListener = {
			val screen =
				if (viewModel.channel == EligibilityState.EligibilityChannel.BOOTS_IR) "Symptoms Intro Chat"
				else "Eligibility Chat"
			viewModel.analytics.logEvent(true, AnalyticsEvent.ACTIVE_CANCELLATION, screen)
			viewModel.view?.showCancelConfirmation()
		}
		alert.show(supportFragmentManager.beginTransaction(), "")
	}

	override fun showCancelConfirmation() {
		startOpeningActivity()
	}

	override fun openSymptoms() {
		SymptomsActivity.start(this)
	}

	override fun close() {
		finish()
	}

	companion object {
		/**
		 * Passes the channel by name so onCreate can rebuild it with enumValueOf. BOOTS_IR uses
		 * the right-to-left enter animation and ONLINE the left-to-right one.
		 */
		fun start(activity: Activity, channel: EligibilityState.EligibilityChannel) {
			val intent = Intent(activity, EligibilityActivity::class.java)
			intent.putExtra("flow", channel.name)
			activity.startActivity(intent)
			when (channel) {
				EligibilityState.EligibilityChannel.BOOTS_IR -> activity.overridePendingTransition(
					R.anim.enter_right_to_left,
					R.anim.hold_fade
				)
				EligibilityState.EligibilityChannel.ONLINE -> activity.overridePendingTransition(
					R.anim.enter_left_to_right,
					R.anim.hold_fade
				)
			}
		}
	}

	/**
	 * Adds DealBreakerFragment on top of the questionnaire instead of replacing it. The change
	 * goes on the back stack, so the default back handling in onBackPressed removes it again.
	 */
	override fun pushSummaryFragment() {
		val transaction = supportFragmentManager.beginTransaction()
		transaction.setCustomAnimations(
			R.anim.enter_left_to_right,
			R.anim.exit_left_to_right
		)
		transaction.add(R.id.questionnaireContainer, DealBreakerFragment(), null)
		transaction.addToBackStack(null)
		if (!transaction.isEmpty) {
			transaction.commit()
		}
	}
}
