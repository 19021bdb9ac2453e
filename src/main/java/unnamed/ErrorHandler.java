/*
 * Abstract ClickCallback from Throwable to Unit; subclasses supply onError.
 */
package unnamed;

import kotlin.Unit;

/**
 * An error callback.
 */
public abstract class ErrorHandler implements ClickCallback<Throwable, Unit> {

    public abstract void onError(Throwable throwable);

}
