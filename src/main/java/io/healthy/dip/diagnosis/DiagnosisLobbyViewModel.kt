/*
 * Polls the diagnosis repository for the current order and records each successful result in
 * ResultHistory. It turns the diagnosis status into a ContactStatus that it publishes to a single
 * listener. Each fetchDiagnosis call stores a fresh Job in viewModelJob and launches the request
 * through CoroutineHelper with a 30000 ms argument. Pending statuses and timed-out failures call
 * fetchDiagnosis again with retry true. Terminal statuses clear isWorking and complete the job.
 * publishState copies error into a new ViewState before it notifies the listener.
 */
package io.healthy.dip.diagnosis

import io.healthy.dip.history.ResultHistory
import io.healthy.urine.core.OrderDiagnosisResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import unnamed.CoroutineHelper
import unnamed.DiagnosisRepository
import unnamed.DiagnosisResult
import unnamed.Order
import unnamed.OrderManager

class DiagnosisLobbyViewModel(
   private val diagnosisRepository: DiagnosisRepository,
   private val dispatcher: CoroutineDispatcher?,
   private val orderManager: OrderManager,
   private val resultHistory: ResultHistory
) {
   companion object {
      // Shared by all instances, so the message is shown only once
      private var hasShownTryingMessage = false
   }

   /**
    * Stays true until a terminal status arrives; the fragment reads it to decide whether to
    * restart polling on resume.
    */
   var isWorking = true
   var error: ViewState.ContactStatus? = null
   var state: ViewState = ViewState()
   var listener: ViewStateListener? = null
   lateinit var viewModelJob: CompletableJob

   fun fetchDiagnosis(retry: Boolean) {
      // With no current order nothing is launched, and viewModelJob stays unset if this is the
      // first call.
      val orderId = orderManager.currentOrder?.id ?: return
      // Each retry replaces the stored job, so a later cancel or complete reaches only the latest
      // request.
      val job = Job().also { viewModelJob = it }
      CoroutineHelper.launchAndHandle(
         dispatcher,
         job,
         { diagnosisRepository.orderDiagnosis(orderId, 30000L, retry) },
         {
            if (it is DiagnosisResult.Success) {
               val diagnosis = it.diagnosis
               resultHistory.diagnosis = diagnosis
               // Runs for every success before the status is examined, so the history is updated
               // even while the diagnosis is still pending.
               resultHistory.availableLiveData.postValue(resultHistory.activeExpiry.isAvailable)
               resultHistory.toJson()
               when (diagnosis.status) {
                  OrderDiagnosisResponse.DiagnosisStatus.PENDING_DIAGNOSIS -> {
                     // A pending diagnosis is fetched again with retry set, with no message shown.
                     fetchDiagnosis(true)
                  }
                  OrderDiagnosisResponse.DiagnosisStatus.PENDING_PATIENT_RESPONSE -> {
                     fetchDiagnosis(true)
                     // Only the first pending patient response in the process reaches the UI.
                     // Later ones just retry.
                     if (!hasShownTryingMessage) {
                        hasShownTryingMessage = true
                        error = ViewState.ContactStatus.TRYING_TO_CONTACT
                        publishState()
                     }
                  }
                  OrderDiagnosisResponse.DiagnosisStatus.FAILED_PATIENT_CONTACT -> {
                     // Terminal: polling stops because no further fetchDiagnosis is issued.
                     isWorking = false
                     viewModelJob.complete()
                     orderManager.updateStatus(Order.OrderStatus.FAILED_PATIENT_CONTACT)
                     error = ViewState.ContactStatus.FAILED_TO_CONTACT
                     publishState()
                  }
                  OrderDiagnosisResponse.DiagnosisStatus.HAS_DIAGNOSIS -> {
                     isWorking = false
                     viewModelJob.complete()
                     orderManager.updateStatus(Order.OrderStatus.HAS_DIAGNOSIS)
                  }
               }
            } else if (it is DiagnosisResult.Failure && it.timeoutExceeded) {
               fetchDiagnosis(true)
            }
         }
      )
   }

   fun publishState() {
      // A fresh ViewState on each call means state always reflects error as it was at publish
      // time.
      state = ViewState().apply {
         status = error
      }
      listener?.onStateChanged()
   }

   class ViewState {
      var status: ContactStatus? = null

      enum class ContactStatus {
         TRYING_TO_CONTACT,
         FAILED_TO_CONTACT
      }
   }

   interface ViewStateListener {
      fun onStateChanged()
   }
}
