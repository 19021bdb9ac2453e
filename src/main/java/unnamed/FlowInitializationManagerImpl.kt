package unnamed

import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.urine.core.FlowConfigurationResponse
import io.healthy.urine.core.InitResponse
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NextFlowResponse
import io.healthy.urine.model.PreScanFlowState.InitializationFlowState
import kotlinx.coroutines.withContext

/**
 * Runs session start-up as a state machine stored in the model: INITIAL, CAN_START_PERFORMED,
 * FLOW_CONFIGURATION_PERFORMED, NEXT_FLOW_PERFORMED, then questionnaire fetching for ELIGIBILITY
 * orders, then DONE. Each call picks up from whatever state the model holds.
 */
class FlowInitializationManagerImpl(
    private val model: AppModel,
    private val server: UrineApiServer,
    private val dispatchersProvider: DispatchersProvider,
    private val orderManager: OrderManager,
    private val nextFlowRepository: NextFlowRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    private val appUtils: AppUtils,
    analytics: AnalyticsTracker
) : Source {
    /**
     * Each step returns whether to loop again. A recoverable failure returns true without changing
     * state, so the same step runs on the next pass. A fatal failure sets FAILED and stops.
     */
    override suspend fun initializeFlow() {
        var next: Boolean
        do {
            next = false
            val modelState = model.state.preScanFlowState
            when (modelState.initializationFlowState) {
                // FAILED leaves next false, so the error is reported once and the loop exits.
                InitializationFlowState.FAILED -> ErrorReporter.report(ErrorReport())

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
                        orderManager.order?.status == Order.OrderStatus.ELIGIBILITY
                    ) {
                        // In a do-while, continue jumps to the while (next) check, so the DONE
                        // dispatch below is skipped for this pass.
                        next = performQuestionnairesFetching()
                        continue
                    }

                    if (
                        modelState.initializationFlowState == InitializationFlowState.FLOW_CONFIGURATION_PERFORMED &&
                        model.state.scanFlowState.isReady
                    ) {
                        next = performPcpQuestionnaireFetching()
                    } else {
                        // The sequence ends here: next stays false, so the loop exits after DONE
                        // is set.
                        model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.DONE))
                    }
                }
            }
        } while (next)
    }

    internal suspend fun getFlowConfiguration(): Source.Result {
        // Only Success counts; every other ApiResult becomes a Failure tagged with the step name.
        when (val result = server.withRetry { server.getFlowConfiguration() }) {
            is NetworkService.ApiResult.Success -> {
                result.handleSuccess("flowConfiguration")
                return FlowConfigurationSuccess(result.value)
            }
            else -> return result.toFailureResult("flowConfiguration")
        }
    }

    internal suspend fun init(): Source.Result {
        val order = orderManager.order
        when (val response = server.withRetry {
            server.startSession(
                SessionRequest(appUtils.headers.value, model.state.clientState.clientId, order?.id, order?.status?.apiValue, order?.partnerId, order?.expiration)
            )
        }) {
            is NetworkService.ApiResult.Success -> {
                response.handleSuccess("init")
                return InitSuccess(response.value)
            }
            else -> return response.toFailureResult("init")
        }
    }

    private suspend fun nextFlowStep(): Source.Result {
        // With no order id there is nothing to fetch. The failure is non-recoverable, so the state
        // becomes FAILED.
        val orderId = orderManager.order?.id ?: return Source.Result.Failure(false)
        val result = nextFlowRepository.fetchNextFlow(orderId)

        when (result) {
            is FlowResult.Success -> return NextFlowSuccess(result.response)
            is FlowResult.Failure -> return result.networkResult.toFailureResult("nextFlow")
        }
    }

    private suspend fun questionnairesFetchStep(): Source.Result {
        val orderId = orderManager.order?.id ?: return Source.Result.Failure(false)

        val result = questionnaireRepository.fetchQuestions(orderId)
        when (result) {
            is QuestionnaireFetchResult.Success -> return QuestionnairesFetched
            is QuestionnaireFetchResult.Error -> return Source.Result.Failure(result.isRecoverable)
        }
    }

    private suspend fun pcpFetchStep(): Source.Result {
        val orderId = orderManager.order?.id ?: return Source.Result.Failure(false)

        val result = questionnaireRepository.fetchPcp(orderId)
        when (result) {
            is QuestionnaireFetchResult.Success -> return Done
            is QuestionnaireFetchResult.Error -> return Source.Result.Failure(result.isRecoverable)
        }
    }

    private suspend fun performInit(): Boolean {
        // Network work runs on the provider's context. Model dispatches happen after returning to
        // the caller's context.
        when (val result = withContext(dispatchersProvider.context()) { init() }) {
            is InitSuccess -> {
                val initResponse = result.initResponse
                val orderId = initResponse.orderId

                orderManager.run {
                    when {
                        orderId.isNullOrEmpty() -> {
                            this.params = emptyMap()
                            order = null
                        }
                        // A local order with no id, or the same id, adopts the server id and keeps
                        // its partnerId and expiration.
                        order != null && (order?.id == null || order?.id == orderId) -> {
                            order?.id = orderId
                            order.also {
                                analytics.trackOrder(it?.id, it?.partnerId, it?.expiration ?: 0L)
                            }
                        }
                        order?.id == orderId -> {
                            // Do nothing
                        }
                        order?.partnerId != null && order?.partnerId == null -> {
                            // Do nothing
                        }
                        else -> {
                            if (orderId.isNullOrEmpty()) {
                                throw IllegalStateException("Both orderId and partnerOrderId null")
                            } else {
                                this.params = emptyMap()
                                // A differing id, or no local order, replaces it with a fresh
                                // order that has no partner and a zero expiration. This is counted
                                // as NEW_ORDER.
                                order = Order(orderId, null, 0L).also {
                                    analytics.trackOrder(it.id, it.partnerId, it.expiration)
                                    analytics.logEvent(false, AnalyticsEvent.NEW_ORDER)
                                }
                            }
                        }
                    }
                }
                // Persists whichever branch above ran, including clearing the order.
                orderManager.saveOrder()
                model.dispatch(CryptoAction.InitResponseReceived(result.initResponse))
                // The flow continues only if an order id survived and the model's blockFlow is
                // null or empty. Otherwise init ends the sequence with DONE.
                if (orderManager.order?.id != null && model.state.preScanFlowState.blockFlow.isNullOrEmpty()) {
                    model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.CAN_START_PERFORMED))
                    return true
                } else {
                    model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.DONE))
                    return false
                }
            }

            is Source.Result.Failure -> {
                if (result.isRecoverable) {
                    // the state is left unchanged, so the step runs again
                    return true
                } else {
                    model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.FAILED))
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
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.FAILED))
                return false
            }
            is FlowConfigurationSuccess -> {
                // The configuration update is dispatched in the same call as the state change,
                // listed first.
                model.dispatch(
                    SettingsAction.UpdateFlowConfiguration(result.response),
                    PreScanAction.SetPreScanState(InitializationFlowState.FLOW_CONFIGURATION_PERFORMED)
                )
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
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.FAILED))
                return false
            }

            is NextFlowSuccess -> {
                applyFlowResponse(this.model, this.orderManager, result.response)
                // The status set here is what initializeFlow checks against ELIGIBILITY on the
                // next pass.
                orderManager.updateStatus(result.response.nextOrderStatus)
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.NEXT_FLOW_PERFORMED))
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
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.FAILED))
                return false
            }

            is QuestionnairesFetched -> {
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.QUESTIONNAIRES_FETCHING_PERFORMED))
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
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.FAILED))
                return false
            }

            is Done -> {
                model.dispatch(PreScanAction.SetPreScanState(InitializationFlowState.PCP_FETCHING_PERFORMED))
            }

            else -> return false
        }
        return true
    }

    /**
     * These private subtypes carry each step's success payload, so the perform* methods can tell
     * steps apart with is checks.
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
