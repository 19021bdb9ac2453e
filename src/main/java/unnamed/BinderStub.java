/*
 * Binder base that implements BinderInterface, passes null to its parent constructor and exposes a
 * version constant of zero.
 */
package unnamed;

import android.os.Parcel;

public class BinderStub extends BaseBinder implements BinderInterface {

    protected BinderStub() {
        super(null);
    }

    public static final int VERSION = 0;

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

}
