/*
 * Client proxy for the IDynamiteLoaderV2 binder interface. Each method writes its arguments in a
 * fixed order, sends a transaction through R and wraps the strong binder from the reply as an es0.
 * createModule uses transaction code 3 and queryModule code 2; apart from the code they are the
 * same.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy implements ys3 {
    public DynamiteLoaderProxy(IBinder binder) {
        // The descriptor string has to match the one the remote side expects.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);
    }

    @Override
    public final es0 createModule(es0 context, String requestId, int version, es0 extra) throws RemoteException {
        // The write order (context, requestId, version, extra) has to match the order in which the
        // remote side reads.
        Parcel data = createTokenParcelForKind();
        pk3.b(data, context);
        data.writeString(requestId);
        data.writeInt(version);
        pk3.b(data, extra);
        Parcel reply = R(3, data);
        es0 result = es0.a.M(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return result;
    }

    @Override
    public final es0 queryModule(es0 context, String requestId, int version, es0 extra) throws RemoteException {
        Parcel data = createTokenParcelForKind();
        pk3.b(data, context);
        data.writeString(requestId);
        data.writeInt(version);
        pk3.b(data, extra);
        Parcel reply = R(2, data);
        es0 result = es0.a.M(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
