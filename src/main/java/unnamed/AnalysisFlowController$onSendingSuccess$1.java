package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The work that onSendingSuccess launches once the exam is sent: the order's next flow
 * (GetCurrentOrderNextFlow). The answer goes to AnalysisFlowController$onSendingSuccess$2.
 */
public final class AnalysisFlowController$onSendingSuccess$1 implements Function1<Continuation<? super FlowResult>, Object> {

    public final AnalysisFlowController controller;

    public AnalysisFlowController$onSendingSuccess$1(AnalysisFlowController controller, Continuation<?> completion) {
        this.controller = controller;
    }

    @Override
    public Object invoke(Continuation<? super FlowResult> continuation) {
        return new GetCurrentOrderNextFlow(controller).invoke(continuation);
    }
}
