/*
 * Coroutine continuation for fetchPcpQuestionnaire: it keeps the owner, the last result and a
 * resume label, and each resume calls that function again with itself.
 */
package unnamed;

@DebugMetadata(c = "io.healthy.dip.config.FlowInitializationManagerImpl", f = "FlowInitializationManager.kt", l = 287, m = "fetchPcpQuestionnaire")
public final class FetchPcpQuestionnaireContinuation extends ContinuationImpl {
    public final FlowInitializationManagerImpl owner;
    public Object result;
    public int label;

    public FetchPcpQuestionnaireContinuation(FlowInitializationManagerImpl flowInitializationManagerImpl, Continuation<? super FetchPcpQuestionnaireContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = flowInitializationManagerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin coroutine signal that fetchPcpQuestionnaire
        // is resuming with this continuation rather than starting fresh.
        this.label |= 0x80000000;
        return FlowInitializationManagerImpl.fetchPcpQuestionnaire(this.owner, this);
    }
}
