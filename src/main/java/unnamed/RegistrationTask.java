/*
 * Starts SMS retrieval through the client's retriever service, passing a callback built from this
 * task; the completion source is stored on the task before the service call.
 */
package unnamed;

public abstract class RegistrationTask extends ApiTask {

    public CompletionSource<Void> completionSource;

    public RegistrationTask(SmsRetrieverRequest request) {}

    @Override
    public void startRequest(com.google.android.gms.common.api.a.b client, CompletionSource source) {
        com.google.android.gms.common.internal.b internalClient = (RetrieverApiClient) client;
        completionSource = source;
        RetrieverService service = (RetrieverService) internalClient.u();
        // The task must itself be an SmsRetrieverRequest, or this cast fails.
        SmsRetrieverRequest request = (SmsRetrieverRequest) this;
        service.startRetriever(new RetrieverResultCallback(request));
    }
}
