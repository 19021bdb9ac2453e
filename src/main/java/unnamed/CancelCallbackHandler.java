/*
 * Wraps either an ErrorCallback or a ClickCallback behind one cancel handler, and the constructor
 * used fixes which one through kind. On cancel, kind 0 disposes the ErrorCallback, while any other
 * kind passes the throwable on to the ClickCallback. invoke sends its argument to onCancel and
 * returns Unit.INSTANCE, and toString labels the two kinds differently.
 */
package unnamed;

public final class CancelCallbackHandler extends BaseCancelHandler {

    public final int kind;

    /*
    [kind 의미]
    0 : CancelCallbackHandler(ErrorCallback)
    1 : CancelCallbackHandler(ClickCallback)
     */

    public CancelCallbackHandler(ErrorCallback errorCallback)
    {
        super();
        this.kind = 0;
        this.handler = errorCallback;
    }

    public CancelCallbackHandler(ClickCallback clickCallback)
    {
        super();
        this.kind = 1;
        this.handler = clickCallback;
    }

    /**
     * Typed as Object so that one field can hold either callback. The casts below only succeed
     * because each constructor pairs kind with the matching callback type.
     */
    public final Object handler;

    @Override
    public void onCancel(Throwable th)
    {
        switch(this.kind)
        {
            case 0:
                ((ErrorCallback)this.handler).dispose();
                break;

            default:
                // ClickCallback
                ((ClickCallback)this.handler).invoke(th);
                break;
        }

    }

    @Override
    public String toString()
    {
        switch(this.kind)
        {
            case 0:
                return "DisposeOnCancel[" + (ErrorCallback)this.handler + "]";

            default:
                return "InvokeOnCancel[" + DebugStrings.classSimpleName((ClickCallback)this.handler) + '@' + DebugStrings.hexAddress(this) + ']';
        }

    }

    @Override
    public Object invoke(Object temp)
    {
        switch(this.kind)
        {
            case 0:
                // The argument must be a Throwable or null, or the cast throws ClassCastException.
                // Both branches act the same, because onCancel does its own dispatch on kind.
                onCancel((Throwable)temp);
                return Unit.INSTANCE;
            default:
                onCancel((Throwable)temp);
                return Unit.INSTANCE;
        }
    }

}
