/*
 * Sends a sign-in request's payload to a remote service as Binder transaction 103. execute writes
 * the interface token, then a callback binder that wraps this call, then the optional payload.
 * createFailedResult hands the failure status back as the result itself.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class AccountSignInRemoteCall extends RemoteCall {
    public AccountSignInRemoteCall(com.google.android.gms.common.api.c apiClient) {
        super(apiClient);
    }

    @Override
    public final Result2 createFailedResult(Status status) {
        // A failed call's result is just its Status.
        return status;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a.b client) throws RemoteException {
        SignInRequest signInRequest = (SignInRequest) client;
        ServiceProxy serviceProxy = (SignInServiceProxy) signInRequest.getService();
        TypedWrapper typedWrapper = new TypedWrapper(this);
        Parcelable parcelable = signInRequest.payload;
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(serviceProxy.descriptor);
        int i = ParcelConstants.marker;
        // The wrapper around this call goes in as a strong binder, so the service can report back
        // through it.
        obtain.writeStrongBinder(typedWrapper);
        // A 0 or 1 flag comes before the payload so the reader knows whether a Parcelable follows.
        // A null payload writes only the 0.
        if (parcelable == null) {
            obtain.writeInt(0);
        } else {
            obtain.writeInt(1);
            parcelable.writeToParcel(obtain, 0);
        }
        // The parcel is sent through transactVoid under transaction code 103.
        serviceProxy.transactVoid(103, obtain);
    }
}
