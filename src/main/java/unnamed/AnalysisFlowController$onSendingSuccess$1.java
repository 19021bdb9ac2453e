package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The work that onSendingSuccess launches once the exam is sent: the order's next flow, asked of
 * the next-flow repository (null without a current order id). The answer goes to
 * AnalysisFlowController$onSendingSuccess$2.
 */
public final class AnalysisFlowController$onSendingSuccess$1 implements Function1<Continuation<? super FlowResult>, Object> {

    public final AnalysisFlowController controller;

    public AnalysisFlowController$onSendingSuccess$1(AnalysisFlowController controller, Continuation<?> completion) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Continuation<? super FlowResult> continuation) {
        Order order = controller.orderManager.getCurrentOrder();
        String orderId = order == null ? null : order.getId();
        if (orderId == null) {
            return null;
        }
        return controller.nextFlowRepository.getNextFlow(orderId, continuation);
    }
}
