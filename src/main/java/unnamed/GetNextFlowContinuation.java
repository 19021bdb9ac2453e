/*
 * Continuation used when getNextFlow suspends: on resume it records the result, sets the sign bit
 * of the shared label and calls getNextFlow again with the same manager and itself, so label and
 * result carry state across suspensions.
 */
package unnamed;

@DebugMetadata(c = "io.healthy.dip.config.FlowInitializationManagerImpl", f = "FlowInitializationManager.kt", l = 241, m = "getNextFlow")
public final class GetNextFlowContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public GetNextFlowContinuation(FlowInitializationManagerImpl $receiver, Continuation2<? super GetNextFlowContinuation> $completion) {
    super((Continuation2) $completion);
    this.manager = $receiver;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return FlowInitializationManagerImpl.getNextFlow(this.manager, this);
  }

  public final FlowInitializationManagerImpl manager;
}
