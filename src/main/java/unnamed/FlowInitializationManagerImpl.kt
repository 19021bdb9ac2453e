/*
 * Drives session start-up as a resumable state machine whose progress is held in the app model,
 * not in this object. initializeFlow reads the current initialization state, runs the matching
 * perform step and loops while that step returns true. Each perform step runs a fetch method on
 * the provider's dispatcher context, then dispatches the next state into the model. The order is
 * INITIAL, CAN_START_PERFORMED, FLOW_CONFIGURATION_PERFORMED, NEXT_FLOW_PERFORMED, then optional
 * questionnaire and PCP fetches, and it ends in DONE or FAILED. A recoverable failure leaves the
 * state unchanged and returns true, so the same step runs again on the next pass.
 */
package unnamed

import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.urine.core.FlowConfigurationResponse
import io.healthy.urine.core.InitResponse
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NextFlowResponse
import io.healthy.urine.model.PreScanFlowState.InitializationFlowState
import io.healthy.urine.model.State
import kotlinx.coroutines.withContext

class FlowInitializationManagerImpl(
    private val model: AppModel,
    private val server: UrineApiServer,
    private val dispatchersProvider: DispatchersProvider,
    private val orderManager: OrderManager,
    private val nextFlowRepository: NextFlowRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    private val appUtils: AppUtils,
    private val analytics: AnalyticsTracker
) : Source {
    /**
     * Loops until a step returns false. next is reset on each pass, so a branch that sets nothing,
     * such as FAILED, ends the loop.
     */
    override suspend fun initializeFlow() {
        var next: Boolean
        do {
            next = false
            val modelState = (model.state as State).preScanFlowState
            when (modelState.initializationFlowState) {
                // FAILED only reports the error. next stays false, so the loop exits without
                // changing the state.
                InitializationFlowState.FAILED -> ErrorReporter.report(ErrorEvent("Flow initialization failed"))

                InitializationFlowState.INITIAL -> {
                    next = performInit()
                }

                InitializationFlowState.CAN_START_PERFORMED -> {
                    next = performFlowConfiguration()
                }

                InitializationFlowState.FLOW_CONFIGURATION_PERFORMED -> {
                    next = performGetNextFlow()
                }

                else -> {
                    // Order Type specific actions

                    if (
                        modelState.initializationFlowState == InitializationFlowState.NEXT_FLOW_PERFORMED &&
                        orderManager.currentOrder?.status == Order.OrderStatus.ELIGIBILITY
                    ) {
                        next = performQuestionnairesFetching()
                        // In a do-while, continue jumps to the while (next) check. The PCP check
                        // below is skipped on this pass and runs on the next pass from
                        // QUESTIONNAIRES_FETCHING_PERFORMED.
                        continue
                    }

                    // This branch is reached for NEXT_FLOW_PERFORMED without ELIGIBILITY, for
                    // QUESTIONNAIRES_FETCHING_PERFORMED, for PCP_FETCHING_PERFORMED and for DONE.
                    // Only the first two, with withPcpFlow set, fetch the PCP questionnaire. For
                    // example, after a PCP fetch the loop returns here with PCP_FETCHING_PERFORMED
                    // and dispatches DONE.
                    if (
                        (modelState.initializationFlowState == InitializationFlowState.NEXT_FLOW_PERFORMED ||
                            modelState.initializationFlowState == InitializationFlowState.QUESTIONNAIRES_FETCHING_PERFORMED) &&
                        (model.state as State).scanFlowState.withPcpFlow
                    ) {
                        next = performPcpQuestionnaireFetching()
                    } else {
                        // DONE is dispatched while next is still false, so this is where a
                        // successful run stops, including when the loop was entered already in
                        // DONE.
                        model.dispatch(SetInitializationFlowAction(InitializationFlowState.DONE))
                    }
                }
            }
        } while (next)
    }

    /**
     * Calls the server through its retry wrapper. A success is logged and wrapped in
     * FlowConfigurationSuccess; any other result goes through CryptoUtil.toFailureResult with the
     * flowConfiguration tag.
     */
    internal suspend fun getFlowConfiguration(): Source.Result {
        when (val result = server.withRetry { server.getFlowConfiguration() }) {
            is NetworkService.ApiResult.Success -> {
                logResponse(result, "flowConfiguration")
                return FlowConfigurationSuccess(result.response)
            }
            else -> return CryptoUtil.toFailureResult(result, "flowConfiguration")
        }
    }

    /**
     * Sends the order manager's params, the client partner, and the current order's id, lower-case
     * status name, partner id and expiration. With no current order, those order fields are sent
     * as null.
     */
    internal suspend fun init(): Source.Result {
        val order = orderManager.currentOrder
        when (val response = server.withRetry {
            server.startSession(
                InitRequest(orderManager.params, (model.state as State).clientState.partner, order?.id, order?.status?.toLowerCaseName(), order?.partnerId, order?.expiration)
            )
        }) {
            is NetworkService.ApiResult.Success -> {
                logResponse(response, "init")
                return InitSuccess(response.response)
            }
            else -> return CryptoUtil.toFailureResult(response, "init")
        }
    }

    private suspend fun nextFlowStep(): Source.Result {
        // Without a current order id the step fails as non-recoverable, so performGetNextFlow sets
        // FAILED instead of retrying.
        val orderId = orderManager.currentOrder?.id ?: return Source.Result.Failure(false)
        val result = nextFlowRepository.getNextFlow(orderId)

        when (result) {
            is FlowResult.Success -> return NextFlowSuccess(result.response)
            is FlowResult.Failure -> return CryptoUtil.toFailureResult(result.networkResult, "nextFlow")
            else -> throw IllegalStateException("Unknown FlowResult $result")
        }
    }

    private suspend fun questionnairesFetchStep(): Source.Result {
        // Same rule as nextFlowStep: with no order id, the fetch is not attempted and the failure
        // is non-recoverable.
        val orderId = orderManager.currentOrder?.id ?: return Source.Result.Failure(false)

        // Only the outcome is used here. The QuestionnairesFetched marker tells
        // performQuestionnairesFetching to advance the state.
        val result = questionnaireRepository.fetchQuestions(orderId)
        when (result) {
            is FetchResult.Success -> return QuestionnairesFetched
            is FetchResult.Failure -> return Source.Result.Failure(result.isRecoverable)
        }
    }

    private suspend fun pcpFetchStep(): Source.Result {
        val orderId = orderManager.currentOrder?.id ?: return Source.Result.Failure(false)

        // A successful PCP fetch maps to Done, which performPcpQuestionnaireFetching turns into
        // PCP_FETCHING_PERFORMED.
        val result = questionnaireRepository.fetchPcp(orderId)
        when (result) {
            is FetchResult.Success -> return Done
            is FetchResult.Failure -> return Source.Result.Failure(result.isRecoverable)
        }
    }

    private suspend fun performInit(): Boolean {
        when (val result = withContext(dispatchersProvider.context()) { init() }) {
            is InitSuccess -> {
                val initResponse = result.initResponse
                val orderId = initResponse.orderId

                // Reconciles the locally held order with the server's orderId. A null or empty
                // orderId clears params and the order. A held order whose id is null or equal to
                // orderId is kept and given that id. With no held order, or one with a different
                // id, params are cleared and Order(orderId, null, 0L) replaces it. For example,
                // held id A and server id B give a fresh order B and a NEW_ORDER event.
                orderManager.run {
                    when {
                        orderId.isNullOrEmpty() -> {
                            this.params = emptyMap()
                            currentOrder = null
                        }
                        currentOrder != null && (currentOrder?.id == null || currentOrder?.id == orderId) -> {
                            currentOrder?.id = orderId
                            currentOrder.also {
                                // Expiration falls back to 0 when the order has none, matching the
                                // 0L given to new orders.
                                analytics.trackOrder(it?.id, it?.partnerId, it?.expiration ?: 0L)
                            }
                        }
                        currentOrder?.id == orderId -> {
                            // Do nothing
                        }
                        currentOrder?.partnerId != null && currentOrder?.partnerId == null -> {
                            // Do nothing
                        }
                        else -> {
                            if (orderId.isNullOrEmpty()) {
                                throw IllegalStateException("Both orderId and partnerOrderId null")
                            } else {
                                this.params = emptyMap()
                                currentOrder = Order(orderId, null, 0L).also {
                                    analytics.trackOrder(it.id, it.partnerId, it.expiration)
                                    analytics.logEvent(false, AnalyticsEvent.NEW_ORDER)
                                }
                            }
                        }
                    }
                }
                // The order is saved after every branch, including the cleared one, so storage
                // matches the decision above.
                orderManager.saveOrder()
                model.dispatch(InitResponseAction(result.initResponse))
                // This check runs after InitResponseAction is dispatched, so blockFlow is read
                // from the state produced by that dispatch. A missing order id or a non-empty
                // blockFlow ends the flow as DONE, not FAILED.
                if (orderManager.currentOrder?.id != null && (model.state as State).preScanFlowState.blockFlow.isNullOrEmpty()) {
                    model.dispatch(SetInitializationFlowAction(InitializationFlowState.CAN_START_PERFORMED))
                    return true
                } else {
                    model.dispatch(SetInitializationFlowAction(InitializationFlowState.DONE))
                    return false
                }
            }

            is Source.Result.Failure -> {
                if (result.isRecoverable) {
                    // the state is left unchanged, so the step runs again
                    return true
                } else {
                    model.dispatch(SetInitializationFlowAction(InitializationFlowState.FAILED))
                    return false
                }
            }

            else -> return false
        }
    }

    private suspend fun performFlowConfiguration(): Boolean {
        when (val result = withContext(dispatchersProvider.context()) { getFlowConfiguration() }) {
            is Source.Result.Failure -> {
                if (result.isRecoverable)
                    return true
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.FAILED))
                return false
            }
            is FlowConfigurationSuccess -> {
                // The configuration is stored in the model before the state advances, so the
                // next-flow step runs with it already applied.
                model.dispatch(UpdateFlowConfiguration(result.response))
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.FLOW_CONFIGURATION_PERFORMED))
            }
            else -> return false
        }
        return true
    }

    private suspend fun performGetNextFlow(): Boolean {
        val result = withContext(dispatchersProvider.context()) { nextFlowStep() }
        when (result) {
            is Source.Result.Failure -> {
                if (result.isRecoverable) {
                    return true
                }
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.FAILED))
                return false
            }

            is NextFlowSuccess -> {
                // The response is applied to the model and the order first, then the order status
                // is set from nextOrderStatus. initializeFlow reads that status next pass to
                // decide on the ELIGIBILITY questionnaire fetch.
                ModelKt.applyFlowResponse(this.model, this.orderManager, result.response)
                orderManager.updateStatus(result.response.nextOrderStatus)
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.NEXT_FLOW_PERFORMED))
            }
            else -> return false
        }
        return true
    }

    private suspend fun performQuestionnairesFetching(): Boolean {
        val result = withContext(dispatchersProvider.context()) { questionnairesFetchStep() }
        when (result) {
            is Source.Result.Failure -> {
                if (result.isRecoverable) {
                    return true
                }
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.FAILED))
                return false
            }

            is QuestionnairesFetched -> {
                // This state lets initializeFlow's else branch continue to the PCP check or to
                // DONE.
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.QUESTIONNAIRES_FETCHING_PERFORMED))
            }

            else -> return false
        }
        return true
    }

    private suspend fun performPcpQuestionnaireFetching(): Boolean {
        val result = withContext(dispatchersProvider.context()) { pcpFetchStep() }
        when (result) {
            is Source.Result.Failure -> {
                if (result.isRecoverable) {
                    return true
                }
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.FAILED))
                return false
            }

            is Done -> {
                model.dispatch(SetInitializationFlowAction(InitializationFlowState.PCP_FETCHING_PERFORMED))
            }

            else -> return false
        }
        return true
    }

    /**
     * These Loading subtypes carry each step's payload from the fetch methods to the perform
     * methods, which pick the branch by type.
     */
    private data class FlowConfigurationSuccess(
        val response: FlowConfigurationResponse
    ) : Source.Result.Loading()

    private data class InitSuccess(
        val initResponse: InitResponse
    ) : Source.Result.Loading()

    private data class NextFlowSuccess(
        val response: NextFlowResponse
    ) : Source.Result.Loading()

    private object QuestionnairesFetched : Source.Result.Loading()

    private object Done : Source.Result.Loading()
}
