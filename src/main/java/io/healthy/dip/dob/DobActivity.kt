/*
 * Runs a date-of-birth step that switches between a chat tab and a validation tab inside one
 * ViewFlipper. DobViewModel holds the current tab and calls back through DobView. onCreate builds
 * the view model, restores the tab and chat state that onSaveInstanceState stored under "vm", and
 * adds the fragment for the current tab. Between onStart and onStop the activity is the view
 * model's view. During that time refreshView keeps the fragment, the flipper child and a pair of
 * Mixpanel timed events matched to the tab. Back from validation returns to chat, and back from
 * chat asks whether to cancel.
 */
package io.healthy.dip.dob

import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewFlipper
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import java.io.Serializable
import java.util.HashMap
import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.DobValidationFragment
import unnamed.DobView
import unnamed.DobViewModel
import unnamed.ErrorBlock
import unnamed.MixpanelTracker
import unnamed.Screens
import unnamed.ViewIds
import unnamed.isFragmentMissing
import unnamed.startOpeningActivity

class DobActivity : BaseSecuredActivity(), DobView, ChatFragment.Host {
	/**
	 * Assigned at the top of onCreate. Because it is lateinit, reading it any earlier throws.
	 */
	lateinit var viewModel: DobViewModel
	lateinit var analytics: AnalyticsTracker
	/**
	 * Holds the cancel dialog while it is shown, so onPause can dismiss it. It is null when no
	 * dialog is shown.
	 */
	var dialog: AlertDialogFragment? = null

	override val chatStyle: ChatItemState
		get() = Screens.DEFAULT_CHAT_STYLE

	override fun onCreate(savedInstanceState: Bundle?) {
		val component = App.component
		viewModel =
			DobViewModel(
				component.modelProvider.get(),
				component.appUtilsProvider.get(),
				component.analyticsProvider.get(),
				component.chatHistoryProvider.get(),
				null
			)
		analytics = component.analyticsProvider.get()
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dob_activity)
		// Saved state overrides the starting tab. The mode and the chat session's saved form are
		// put back, then movedToState is called, as after every mode change in this class.
		if (savedInstanceState != null) {
			val viewModelArgs = savedInstanceState.getSerializable("vm")
			if (viewModelArgs != null) {
				val map = viewModelArgs as HashMap<*, *>
				viewModel.mode = map["mode"] as DobContext.Tab
				viewModel.chat.restoreState(map["chat"] as Serializable)
				viewModel.movedToState()
			}
		}
		// For VALIDATION, showNext moves the flipper one child on, so the child that refreshView
		// checks against the DOB container is the one shown.
		when (viewModel.state.tab) {
			DobContext.Tab.VALIDATION -> {
				showDobFragment()
				findViewById<ViewFlipper>(ViewIds.viewFlipper).showNext()
			}
			DobContext.Tab.CHAT -> showChatFragment()
		}
	}

	override fun onStart() {
		super.onStart()
		// Cleared again in onStop, so the view model holds the activity only while it is started.
		viewModel.view = this
		refreshView()
		// Mixpanel timeEvent starts a timer under the event name, and a later track with that name
		// sends the event with the elapsed time. For example, if the activity opens on CHAT,
		// DOB_CHAT_TIME is timed here and tracked in onStop.
		val event =
			if (viewModel.state.tab === DobContext.Tab.CHAT) AnalyticsEvent.DOB_CHAT_TIME else AnalyticsEvent.DOB_VERIFICATION_TIME
		(analytics.delegate as MixpanelTracker).timeEvent(event.eventName)
	}

	override fun onStop() {
		viewModel.view = null
		val event =
			if (viewModel.state.tab === DobContext.Tab.CHAT) AnalyticsEvent.DOB_CHAT_TIME else AnalyticsEvent.DOB_VERIFICATION_TIME
		(analytics.delegate as MixpanelTracker).mixpanel.track(event.eventName)
		super.onStop()
	}

	override fun onNavigateBack() {
		val error = ErrorBlock.CancelBeforeDipping()
		val alert = AlertDialogFragment(this, error, analytics)
		alert.positiveListener = {
			startOpeningActivity(false, false, true)
		}
		// Declining clears the field and then dismisses the dialog. Accepting leaves the field set
		// until onPause clears it.
		alert.negativeListener = { dialog = null; alert.dismiss() }
		alert.show(supportFragmentManager.beginTransaction(), "")
		dialog = alert
	}

	override fun onPause() {
		dialog?.dismiss()
		dialog = null
		super.onPause()
	}

	override val chat: ChatSession
		get() = viewModel.state.dobInput!!

	override fun onBackPressed() {
		// On the chat tab, back offers to cancel the whole flow. On the validation tab, it only
		// switches the mode back to chat.
		if (viewModel.state.tab === DobContext.Tab.CHAT) {
			onNavigateBack()
		} else {
			viewModel.mode = DobContext.Tab.CHAT
			viewModel.movedToState()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Stores the mode and the chat state together as one serializable HashMap under "vm",
		// which is the form onCreate reads back.
		val map = HashMap<String, Any?>()
		map["mode"] = viewModel.mode
		map["chat"] = viewModel.chat.saveState()
		outState.putSerializable("vm", map)
		super.onSaveInstanceState(outState)
	}

	fun showDobFragment() {
		val transaction = supportFragmentManager.beginTransaction()
		transaction.replace(R.id.dobContainer, DobValidationFragment(), "DOB")
		if (!transaction.isEmpty) {
			transaction.commit()
		}
	}

	fun showChatFragment() {
		val transaction = supportFragmentManager.beginTransaction()
		transaction.replace(R.id.chatContainer, ChatFragment(), "CHAT")
		if (!transaction.isEmpty) {
			transaction.commit()
		}
	}

	/**
	 * Compares the flipper's current child with the target container, so repeated calls for the
	 * same tab neither flip nor log again.
	 */
	override fun refreshView() {
		when (viewModel.state.tab) {
			DobContext.Tab.VALIDATION -> {
				// The fragment for this tab is absent if the activity started on the other tab, so
				// it is added when first needed.
				if (isFragmentMissing("DOB")) {
					showDobFragment()
				}
				val flipper = findViewById<ViewFlipper>(ViewIds.viewFlipper)
				if (flipper.currentView.id != findViewById<FrameLayout>(ViewIds.dobContainer).id) {
					// Only the incoming DOB container animates, sliding in while chat leaves
					// without an animation.
					flipper.outAnimation = null
					flipper.inAnimation = AnimationUtils.loadAnimation(flipper.context, R.anim.enter_right_to_left)
					// After the flip, tracking "DateOfBirth Chat Time" closes the chat timer and a
					// timer for "DateOfBirth Time" starts.
					flipper.showNext()
					(analytics.delegate as MixpanelTracker).mixpanel.track("DateOfBirth Chat Time")
					(analytics.delegate as MixpanelTracker).timeEvent("DateOfBirth Time")
				}
			}
			DobContext.Tab.CHAT -> {
				if (isFragmentMissing("CHAT")) {
					showChatFragment()
				}
				val flipper = findViewById<ViewFlipper>(ViewIds.viewFlipper)
				if (flipper.currentView.id != findViewById<FrameLayout>(ViewIds.chatContainer).id) {
					// This mirrors the validation branch. Only the outgoing container animates,
					// showPrevious returns to chat, and the two timers swap the other way.
					flipper.inAnimation = null
					flipper.outAnimation = AnimationUtils.loadAnimation(flipper.context, R.anim.exit_right_to_left)
					flipper.showPrevious()
					(analytics.delegate as MixpanelTracker).mixpanel.track("DateOfBirth Time")
					(analytics.delegate as MixpanelTracker).timeEvent("DateOfBirth Chat Time")
				}
			}
		}
	}

	companion object
}
