/*
 * Runnable that delivers one event, a name plus two long values, to a listener chosen at
 * construction. Each constructor fixes kind to 0 or 1, and run switches on kind to cast target
 * back to the matching type, so target and kind must stay paired.
 */
package unnamed;

public final class ListenerNotifier implements Runnable {
    public final long elapsedMs;
    public final long bufferSize;
    public final Object target;
    public final String eventName;
    public final int kind;

    @Override
    public final void run() {
        // kind 0 calls S on the b field of the first target type. Any other value takes the
        // DecoderEventListener path and calls onDecoderInitialized.
        switch(kind) {
            case 0 : {
                int sdkLevel = PlatformInfo.sdkLevel;
                (((com.google.android.exoplayer2.audio.b.a)target).b).S(eventName,elapsedMs,bufferSize);
                return;
            }

            default : {
                int sdkLevel = PlatformInfo.sdkLevel;
                (((DecoderEventListener.Dispatcher)target).listener).onDecoderInitialized(eventName,elapsedMs,bufferSize);
                return;
            }

        }
    }

    public ListenerNotifier(com.google.android.exoplayer2.audio.b.a target, String eventName, long elapsedMs,long bufferSize){
        kind = 0;
        this.target = target;
        this.eventName = eventName;
        this.elapsedMs = elapsedMs;
        this.bufferSize = bufferSize;
    }

    public ListenerNotifier(DecoderEventListener.Dispatcher target, String eventName, long elapsedMs,long bufferSize){
        kind = 1;
        this.target = target;
        this.eventName = eventName;
        this.elapsedMs = elapsedMs;
        this.bufferSize = bufferSize;
    }

}
