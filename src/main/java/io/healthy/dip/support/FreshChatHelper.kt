/*
 * Connects the support screens to the Freshchat SDK. Construction runs prepare, which initializes
 * the SDK instance with its config. Each present call then registers the user and opens
 * tag-filtered conversations. Registration first identifies the user by an external id and a
 * restore id, then pushes a display name and a string property map built from AppModel state,
 * OrderManager and ResultHistory. Both registration steps catch and log every exception, so a
 * failure there never stops the conversation screen from opening. reset clears the SDK user.
 */
package io.healthy.dip.support

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import io.healthy.dip.history.ResultHistory
import io.healthy.urine.model.State
import timber.log.Timber
import unnamed.AppModel
import unnamed.OrderManager
import unnamed.SupportChatProvider

@Keep
class FreshChatHelper(
    private val model: AppModel,
    private val orderManager: OrderManager,
    private val resultHistory: ResultHistory,
    private val application: Application
) : SupportChatProvider {

    /**
     * Assigned in prepare, which init calls, so it is set before any other method can use it.
     */
    private lateinit var freshChatInstance: Freshchat

    init {
        prepare()
    }

    private fun identifyAndRestoreUser() {

        try {
            val user = freshChatInstance.user
            // Keeps an id the SDK already holds; only when that id is null or empty is one derived
            // from client state.
            var externalId = user.externalId

            if (externalId.isNullOrEmpty()) {
                // Prefers the patient id: patientId "42" gives "patientId_42", while a null or
                // empty patientId with deviceUuid "abc" gives "deviceId_abc".
                externalId =
                    if ((model.state as State).clientState.patientId.isNullOrEmpty()) "deviceId_${(model.state as State).clientState.deviceUuid}"
                    else "patientId_${(model.state as State).clientState.patientId}"
            }

            val restoreId = user.restoreId

            // With no stored restore id, the user is identified by the external id alone.
            if (restoreId.isNullOrEmpty()) {
                freshChatInstance.identifyUser(externalId, null)
            } else {
                freshChatInstance.identifyUser(externalId, restoreId)
            }

        } catch (exception: Exception) {
            // the exception is reported
            Timber.e(exception)
        }
    }

    private fun registerUser() {
        identifyAndRestoreUser()
        setUserPropertiesAndMetaData()
    }

    private fun setUserPropertiesAndMetaData() {
        try {
            val freshChatUser = Freshchat.getInstance(application.applicationContext).user

            // Uses the same rule as the external id, so the display name matches the identifier,
            // for example "patientId_42".
            val partFirstName =
                if ((model.state as State).clientState.patientId.isNullOrEmpty()) "deviceId_${(model.state as State).clientState.deviceUuid}"
                else "patientId_${(model.state as State).clientState.patientId}"

            freshChatUser.firstName = partFirstName
            freshChatInstance.setUser(freshChatUser)

            // Missing values become empty strings, so every property in the map is a non-null
            // string.
            val map = HashMap<String, String>()

            map["appName"] = "velieve"
            map["partner"] = (model.state as State).clientState.partner
            map["patientId"] = (model.state as State).clientState.patientId ?: ""
            map["deviceId"] = (model.state as State).clientState.deviceUuid

            val currentOrderStatus = orderManager.currentOrder?.status?.toString() ?: ""
            map["currentOrderStatus"] = currentOrderStatus

            val orderId = orderManager.currentOrder?.id ?: ""
            map["orderId"] = orderId

            // "true" when a urine result exists, otherwise "false".
            val hasResults = (resultHistory.urineResult != null).toString()
            map["hasResults"] = hasResults

            // "true" only when patientId is non-empty, matching the prefix rule above, which
            // treats empty as missing.
            val isVerified = (!(model.state as State).clientState.patientId.isNullOrEmpty()).toString()
            map["verified"] = isVerified

            freshChatInstance.setUserProperties(map)

        } catch (exception: Exception) {
            // the exception is reported
            Timber.e(exception)
        }
    }

    /**
     * Called from init and again by ChatSupportActivity.onCreate, so the SDK can be initialized
     * more than once with the same config.
     */
    override fun prepare() {

        freshChatInstance = Freshchat.getInstance(application.applicationContext)
        val freshChatConfig =
            FreshchatConfig(
                "YOUR_FRESHCHAT_APP_ID",
                "YOUR_FRESHCHAT_APP_KEY"
            )

        freshChatConfig.domain = "msdk.eu.freshchat.com"
        freshChatConfig.isCameraCaptureEnabled = true
        freshChatConfig.isGallerySelectionEnabled = true
        freshChatConfig.isTeamMemberInfoVisible = false
        freshChatConfig.isResponseExpectationEnabled = true

        freshChatInstance.init(freshChatConfig)
    }

    override fun present(context: Context?) {
        // Runs on every call, so the property map reflects the order and result state at the
        // moment the chat opens.
        registerUser()
        val tags: MutableList<String> = ArrayList()
        tags.add("velieve")

        val options = ConversationOptions().filterByTags(tags, null)

        // With a null context the user is still registered, but no screen opens.
        context?.let {
            Freshchat.showConversations(it, options)
        }
    }

    override fun reset() {
        Freshchat.resetUser(application.applicationContext)
    }

    /**
     * Always false, so callers that check it before presenting never present.
     */
    override val hasUnreadConversation: Boolean
        get() = false

}
