package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface IObjectWrapper extends IInterface
{
    /**
     * Stub for IObjectWrapper.
     */
    public class Stub extends Binder2 implements IObjectWrapper
    {
        public Stub()
        {
            // This descriptor must equal the one used by asInterface and Proxy.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Return the interface associated with the passed in binder.
         *
         * @param binder The binder. May be null.
         * @return An IObjectWrapper bound to the input.
         */
        @RecentlyNonNull
        public static IObjectWrapper asInterface(@RecentlyNonNull IBinder binder)
        {
            // A null binder yields null.
            if (binder == null)
            {
                return null;
            }
            // In the same process, the binder's local object is returned directly. Otherwise,
            // calls go through a Proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper)
            {
                return (IObjectWrapper)queryLocalInterface;
            }
            return new Proxy(binder);
        }

        /**
         * Proxy implementation of IObjectWrapper.
         */
        public static final class Proxy extends BinderProxy2 implements IObjectWrapper
        {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
            }
        }
    }
}
