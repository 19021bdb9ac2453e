/*
 * Shows the diagnosis step of the lobby and reports patient-contact progress in alert dialogs.
 * Lobby animation callbacks show, hide or fade the diagnosis text. onCreate builds a
 * DiagnosisLobbyViewModel from the app component. onResume makes the fragment the view model's
 * listener, restarts polling while isWorking holds, and republishes state; onPause detaches the
 * listener and cancels the job. isWorking and error survive recreation through a HashMap saved
 * under "vm".
 */
package io.healthy.dip.diagnosis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.healthy.dip.R
import io.healthy.dip.lobby_container.LobbyContainerFragment
import io.healthy.dip.widgets.CustomFontsTextView
import unnamed.AlertDialogContent
import unnamed.AlertDialogFragment
import unnamed.AlertRequest
import unnamed.App
import unnamed.AppComponent
import unnamed.BaseAlertFragment
import unnamed.Interpolators
import unnamed.LobbyPresenter
import unnamed.ViewIds

class DiagnosisLobbyFragment :
   BaseAlertFragment(),
   LobbyPresenter,
   DiagnosisLobbyViewModel.ViewStateListener {

   /**
    * Built anew in every onCreate; saved state then overwrites only isWorking and error.
    */
   lateinit var viewModel: DiagnosisLobbyViewModel

   private var progressDialog: AlertDialogFragment? = null
   private var animationFileName = "lobby3_diagnosis.json"

   override fun splashAnimation(): String {
      return animationFileName
   }

   override fun onSplashSkipped() {
      // Shows the text at full alpha at once, with no fade.
      view!!.findViewById<CustomFontsTextView>(ViewIds.diagnosis_text).apply {
         visibility = View.VISIBLE
         alpha = 1f
      }
   }

   override fun onFirstStart() {
      // Starts the text hidden at alpha 0 so that onSplashEnded can fade it in.
      view!!.findViewById<CustomFontsTextView>(ViewIds.diagnosis_text).apply {
         visibility = View.INVISIBLE
         alpha = 0f
      }
   }

   override fun onSplashEnded() {
      view!!.findViewById<CustomFontsTextView>(ViewIds.diagnosis_text).apply {
         visibility = View.VISIBLE
         animate()
            .alpha(1f)
            .setDuration(350L)
            .setInterpolator(Interpolators.standard)
            .start()
      }
   }

   /**
    * Setting alpha to 1 first means the fade always starts fully visible. onSplashEnded starts
    * from whatever alpha is current.
    */
   override fun onLobbyAnimationRepeat() {
      view!!.findViewById<CustomFontsTextView>(ViewIds.diagnosis_text).apply {
         alpha = 1f
         animate()
            .alpha(0f)
            .setDuration(350L)
            .setInterpolator(Interpolators.standard)
            .start()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      val component = App.component as AppComponent
      alertManager = component.provideAlertManager()
      analytics = component.analyticsProvider.get()
      alertUiState = component.alertUiStateProvider.get()
      viewModel = DiagnosisLobbyViewModel(
         component.diagnosisRepositoryProvider.get(),
         component.dispatchersProvider.get().main(),
         component.orderManagerProvider.get(),
         component.resultHistoryProvider.get()
      )
      super.onCreate(savedInstanceState)

      // Reads the map written by onSaveInstanceState. isWorking is always stored there, but error
      // is stored only when non-null, so the safe cast yields null when the key is absent.
      savedInstanceState?.let { bundle ->
         bundle.getSerializable("vm")?.let { vm ->
            viewModel.apply {
               @Suppress("UNCHECKED_CAST") vm as HashMap<String, Any>
               isWorking = vm["isWorking"] as Boolean
               error = vm["error"] as? DiagnosisLobbyViewModel.ViewState.ContactStatus
            }
         }
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      return inflater.inflate(R.layout.dip_fragment_diagnosis_lobby, container, false)
   }

   override fun onPause() {
      // Cleared first, so publishState calls made while paused reach no fragment and open no
      // dialog.
      viewModel.listener = null
      try {
         viewModel.viewModelJob.cancel()
      } catch (e: UninitializedPropertyAccessException) {
         // No fetch was started in this instance, so there is no job to cancel.
      }
      // The dialog is dropped here, and onResume's publishState rebuilds it from the view model's
      // error.
      progressDialog?.dismiss()
      progressDialog = null
      super.onPause()
   }

   override fun onResume() {
      super.onResume()
      viewModel.listener = this
      // isWorking starts true, so the first resume starts polling with retry false. After
      // FAILED_PATIENT_CONTACT or HAS_DIAGNOSIS it is false, and no new fetch starts.
      if (viewModel.isWorking) {
         viewModel.fetchDiagnosis(false)
      }
      viewModel.publishState()
   }

   override fun onSaveInstanceState(outState: Bundle) {
      viewModel.apply {
         val vm = HashMap<String, Any>()
         // ContactStatus is an enum and so Java-serializable, which lets it go into the bundle map
         // as is.
         vm["isWorking"] = isWorking

         error?.let {
            vm["error"] = it
         }

         outState.putSerializable("vm", vm)
      }
      super.onSaveInstanceState(outState)
   }

   override fun onStateChanged() {
      // Each state change dismisses and replaces the stored dialog reference. A null status leaves none.
      progressDialog?.dismiss()
      // For example, a status of FAILED_TO_CONTACT dismisses any trying dialog and shows the
      // failed-contact dialog in its place.
      progressDialog = when (viewModel.state.status) {
         DiagnosisLobbyViewModel.ViewState.ContactStatus.TRYING_TO_CONTACT -> {
            showAlertDialog(
               AlertDialogContent.DiagnosisTryingToContactPatient()
            )
         }
         DiagnosisLobbyViewModel.ViewState.ContactStatus.FAILED_TO_CONTACT -> {
            showAlertDialog(
               AlertDialogContent.DiagnosisFailedContact()
            )
         }
         else -> {
            null
         }
      }
   }

   override fun onRestarted() {
   }

   private fun showAlertDialog(alertRequest: AlertRequest): AlertDialogFragment? {
      val alertAnalytics = analytics
      // Returns null when the fragment has no activity, so progressDialog is then left null.
      return activity?.let {
         AlertDialogFragment(
            it,
            alertRequest,
            alertAnalytics
         ).apply {
            // Clearing error and publishing runs onStateChanged again, which dismisses the stored
            // dialog and stores null. The parent fragment must be a LobbyContainerFragment, or the
            // cast throws.
            positiveListener = {
               viewModel.apply {
                  error = null
                  publishState()
               }
               (this@DiagnosisLobbyFragment.parentFragment as LobbyContainerFragment).onDiagnosisDismissed()
            }
            show(it.supportFragmentManager.beginTransaction(), "")
         }
      }
   }
}
