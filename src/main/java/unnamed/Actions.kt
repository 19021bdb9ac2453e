package unnamed

import io.healthy.urine.core.InitResponse
import io.healthy.urine.model.PersistedState
import io.healthy.urine.model.PreScanFlowState

// The actions that AppStateReducer handles; their fields are read by name from Java.

/** Puts back the state saved by the previous session. */
class RestoreStateAction(@JvmField val state: PersistedState) : Action

/** Round-trips the client state through JSON, renaming stored keys to current ones. */
object LoadClientStateAction : Action

/** Copies the values of the old preference keys into the state; a null keeps the stored value. */
class UpdateClientStateAction(
    @JvmField val sessionToken: String?,
    @JvmField val patientId: String?,
    @JvmField val successCounter: Int?,
    @JvmField val phoneNumber: String?,
    @JvmField val deviceUuid: String?,
    @JvmField val firebaseMixpanelId: String?,
    @JvmField val partner: String?,
    @JvmField val symptomsExpirationHours: Int?,
    @JvmField val isSingleFrameEnabled: Boolean?,
    @JvmField val consentUrl: String?,
    @JvmField val termsUrl: String?,
    @JvmField val privacyUrl: String?,
    @JvmField val faqUrl: String?,
    @JvmField val surveyUrl: String?,
    @JvmField val supportEmail: String?,
    @JvmField val supportNumber: String?,
    @JvmField val isConsented: Boolean?,
) : Action

/** Back to a fresh install's state. */
object ResetAction : Action

class BearerTokenAction(@JvmField val token: String, @JvmField val patientId: String?) : Action

object JwtNullAction : Action

object ClearSessionTokenAction : Action

class SetPartnerAction(@JvmField val partner: String) : Action

object DisableSkipAction : Action

object IncrementSuccessAction : Action

class SetSurveyAction(@JvmField val surveyUrl: String?, @JvmField val isConsented: Boolean?) : Action

object SetConsentedAction : Action

class InitResponseAction(@JvmField val initResponse: InitResponse) : Action

object ClearAuthAction : Action

class SetSessionNonceAction(@JvmField val sessionNonce: String?) : Action

class SetPhoneNumberAction(@JvmField val phoneNumber: String?) : Action

class SetInitializationFlowAction(@JvmField val flow: PreScanFlowState.InitializationFlowState) : Action

class SetWasRecentTestAlertViewedAction(@JvmField val value: Boolean) : Action

class ToggleSoundAction(@JvmField val isSoundOn: Boolean? = null) : Action

class SetDemoSkipAction(@JvmField val withDemoSkip: Boolean) : Action

class SetStoreLocatorAction(@JvmField val storeLocatorUrl: String) : Action
