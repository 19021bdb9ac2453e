package unnamed;

import io.healthy.dip.analysis.ExamAnalysis.AnalysisError;
import io.healthy.urine.core.NextFlowResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes the analysis chat by the next flow that onSendingSuccess fetched: the order takes the
 * flow's status and chat dependencies, and the chat goes on to the PCP, eligibility, symptoms or
 * results. Without a next flow the analysis shows NEXT_FLOW_FATAL_ERROR.
 */
public final class AnalysisFlowController$onSendingSuccess$2 implements Function1<FlowResult, Unit> {

    public final AnalysisFlowController controller;

    public AnalysisFlowController$onSendingSuccess$2(AnalysisFlowController controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(FlowResult result) {
        if (!(result instanceof FlowResult.Success)) {
            controller.sendingState = AnalysisError.NEXT_FLOW_FATAL_ERROR;
            controller.updateFlowState();
            return Unit.INSTANCE;
        }
        NextFlowResponse response = ((FlowResult.Success) result).response;
        ModelKt.applyFlowResponse(controller.flowModel, controller.orderManager, response);
        controller.orderManager.updateStatus(response.nextOrderStatus);
        String event;
        switch (response.nextOrderStatus) {
            case CLIENT_PENDING_PCP:
                event = "ANALYSIS_SENDING_SUCCESS_PCP_EVENT";
                break;
            case ELIGIBILITY:
            case PENDING_ELIGIBILITY:
                event = "ANALYSIS_SENDING_SUCCESS_ELIGIBILITY_EVENT";
                break;
            case CLIENT_PENDING_SYMPTOMS:
            case PENDING_SYMPTOMS:
                event = "ANALYSIS_SENDING_SUCCESS_SYMPTOMS_EVENT";
                break;
            default:
                event = "ANALYSIS_SENDING_SUCCESS_RESULTS_EVENT";
                break;
        }
        controller.eventBus.handleEvent(new ChatSession.EventMessage(event, null));
        return Unit.INSTANCE;
    }
}
