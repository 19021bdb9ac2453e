/*
 * Runs the dipping instructions screen: it builds an InstructionViewModel from the app component,
 * hosts a ChatFragment fed by that view model's chat session, and handles camera permission, a
 * countdown timeout and confirmation dialogs. The instruction state in the view model decides
 * which dialog refreshDialogs shows. The activity is the view model's listener only between
 * onStart and onStop. The timer is scheduled on resume and cancelled on pause, and the chat and
 * permission state survive recreation in a serializable map saved under "vm".
 */
package io.healthy.dip.instruction

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.camera.CameraActivity
import io.healthy.dip.camera.DebugExtraIntentSetter
import io.healthy.dip.instruction.Instruction.InstructionType
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.dip.troubleshooting.TroubleshootingError
import java.io.Serializable
import java.util.HashMap
import unnamed.AlertDialogFragment
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.DelayScheduler
import unnamed.ErrorBlock
import unnamed.EventDispatcher
import unnamed.InstructionViewModel
import unnamed.InstructionListener
import unnamed.Logger
import unnamed.Order
import unnamed.PrefsStore
import unnamed.Screens
import unnamed.TimeoutEvent
import unnamed.TimeoutUtils
import unnamed.startOpeningActivity
import androidx.core.app.ActivityCompat

class InstructionsActivity : BaseSecuredActivity(), InstructionListener, ChatFragment.Host {
    private lateinit var viewModel: InstructionViewModel
    /**
     * Holds the most recently created alert dialog; it is set to null in onPause and in the branch
     * of refreshDialogs where no case applies.
     */
    private var dialog: AlertDialogFragment? = null
    private lateinit var analytics: AnalyticsTracker
    private lateinit var preferences: PrefsStore

    companion object;

    /**
     * Uses request code 0, which is the only code onRequestPermissionsResult acts on.
     */
    override fun requestCameraPermission() {
        //Request permission
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = App.component as AppComponent

        viewModel = InstructionViewModel(
            appComponent.modelProvider.get(),
            appComponent.appUtilsProvider.get(),
            appComponent.analyticsProvider.get(),
            appComponent.chatHistoryProvider.get(),
            appComponent.orderManagerProvider.get(),
            DelayScheduler(),
            appComponent.preferencesProvider.get()
        )

        analytics = appComponent.analyticsProvider.get()
        preferences = appComponent.preferencesProvider.get()

        super.onCreate(savedInstanceState)

        setContentView(2131558435)

        // Restoring runs only when saved state exists. The chat state machine is restored from the
        // "chat" entry, and permissionState is read with a safe cast, so a missing entry yields
        // null. The instruction is then recomputed.
        savedInstanceState?.getSerializable("vm")?.let {
            val state = it as HashMap<*, *>
            viewModel.stateMachine.restoreState(state["chat"] as Serializable)
            viewModel.permissionState = state["permissionStatus"] as? InstructionType
            viewModel.updateInstruction()
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, ChatFragment(), "CHAT")
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate. permissionStatus is written only when
        // it is non-null, which the safe cast on restore allows for.
        outState.putSerializable("vm", hashMapOf<String, Any>().apply {
            put("chat", viewModel.stateMachine.saveState())
            viewModel.permissionState?.let { put("permissionStatus", it) }
        })

        super.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for other request codes are ignored. An empty grantResults array, as after a
        // cancelled request, counts as a denial.
        if (requestCode == 0) {
            when {
                grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED -> viewModel.onPermissionApproved()
                else -> {
                    // After a denial, a true rationale flag means the user can still be asked,
                    // which gives REQUEST_UPDATE. A false flag gives CHANGE_SETTINGS, whose dialog
                    // sends the user to the app settings screen.
                    viewModel.permissionState =
                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) InstructionType.REQUEST_UPDATE
                        else InstructionType.CHANGE_SETTINGS
                    viewModel.updateInstruction()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.instructionListener = this

        // When the app reports that no permission is needed, approval is signalled right away on
        // every start.
        if (!viewModel.appUtils.isPermissionRequired()) {
            viewModel.onPermissionApproved()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds any dialog dismissed in onPause.
        refreshDialogs()

        if (TimeoutUtils.isTimerStarted(viewModel.preferences)) {
            val timeRemain = TimeoutUtils.getRemainingTime(viewModel.preferences)

            // If the time ran out while the screen was away, the timeout flag is set, the order is
            // marked CLIENT_TIMEOUT and the instruction is recomputed. Otherwise a callback is
            // scheduled for the remaining amount, so 30000 left schedules it 30000 ahead.
            if (timeRemain <= 0) {
                viewModel.preferences.didReachTimeout = true
                viewModel.orderManager.updateStatus(Order.OrderStatus.CLIENT_TIMEOUT)
                viewModel.updateInstruction()
            } else {
                viewModel.timerScheduler.schedule(timeRemain, viewModel.TimeoutCallback())
            }
        }
    }

    override fun onPause() {
        dialog?.dismiss()
        dialog = null

        // Cancelling here pairs with onResume rescheduling from the stored remaining time, so no
        // timeout callback fires while the screen is paused.
        viewModel.timerScheduler.cancel()
        super.onPause()
    }

    override fun onStop() {
        viewModel.instructionListener = null
        super.onStop()
    }

    /**
     * The cases are checked in priority order: a reached timeout wins over both permission
     * prompts, and when no case applies, any shown dialog is dismissed.
     */
    override fun refreshDialogs() {
        when {
            // TimeoutEvent is dispatched only for an unapproved instruction. Confirming clears the
            // flag before troubleshooting opens, so the next refresh does not show this dialog
            // again.
            preferences.didReachTimeout -> {
                if (!viewModel.instruction.approved) {
                    EventDispatcher.dispatch(TimeoutEvent())
                }

                dialog?.dismiss()
                dialog = AlertDialogFragment(this, ErrorBlock.Timeout(), analytics).apply {
                    positiveListener = {
                        preferences.didReachTimeout = false
                        TroubleshootingActivity.start(this@InstructionsActivity, TroubleshootingError.TIMEOUT)
                    }

                    show(supportFragmentManager.beginTransaction(), "")
                }
            }
            // REQUEST_UPDATE offers to show the system camera permission prompt again.
            viewModel.instruction.type == InstructionType.REQUEST_UPDATE -> {
                dialog = AlertDialogFragment(this, ErrorBlock.PermissionUpdate(), analytics).apply {
                    positiveListener = {
                        //Request CAMERA permission
                        requestCameraPermission()
                    }

                    show(supportFragmentManager.beginTransaction(), "")
                }
            }
            viewModel.instruction.type == InstructionType.CHANGE_SETTINGS -> {
                dialog = AlertDialogFragment(this, ErrorBlock.PermissionSettings(), analytics).apply {
                    positiveListener = {
                        Logger.info("Showing App Settings view")

                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:${this@InstructionsActivity.packageName}")
                        ).apply {
                            // The settings screen opens in a new task and is kept out of the back
                            // stack history and the recents list.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        }

                        this@InstructionsActivity.startActivity(intent)
                    }

                    show(supportFragmentManager.beginTransaction(), "")
                }
            }
            else -> {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    override fun openCamera(fromDebugScreen: Boolean) {
        //Start camera activity
        val intentSetter = DebugExtraIntentSetter(fromDebugScreen)
        // The intent goes through DebugExtraIntentSetter, built from fromDebugScreen, before
        // CameraActivity is started.
        Intent(this, CameraActivity::class.java).apply {
            intentSetter.invoke(this)
            startActivity(this)
        }

        overridePendingTransition(R.anim.support_enter, R.anim.opening_lock_enter)
    }

    /**
     * In-screen back navigation shows the same confirmation dialog as the system back button.
     */
    override fun onNavigateBack() {
        showPermissionDialog()
    }

    /**
     * Back never leaves directly. It always asks for confirmation, and confirming calls
     * startOpeningActivity with lockPassword = true.
     */
    override fun onBackPressed() {
        showPermissionDialog()
    }

    /**
     * Which dialog appears depends on whether the instruction is already approved: the
     * after-dipping cancel block if it is, the before-dipping one if not.
     */
    private fun showPermissionDialog() {
        dialog = AlertDialogFragment(
            this,
            when {
                viewModel.instruction.approved -> ErrorBlock.CancelAfterDipping()
                else -> ErrorBlock.CancelBeforeDipping()
            },
            analytics
        ).apply {
            positiveListener = {
                startOpeningActivity(lockPassword = true)
            }
            show(supportFragmentManager.beginTransaction(), "")
        }
    }

    /**
     * Throws NullPointerException when instruction.request is null, so the chat host must read
     * this only after the view model has set a request.
     */
    override val chat: ChatSession get() = viewModel.instruction.request!!
    override val chatStyle: ChatItemState get() = Screens.chatStyle
}
