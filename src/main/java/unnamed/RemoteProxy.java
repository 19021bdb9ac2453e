/*
 * Client-side binder proxy that holds an IBinder and the interface descriptor it speaks. Callers
 * get a request parcel, with the descriptor already written, from a createTokenParcel method and
 * append their arguments. They then hand it to one transact method, which sends it and recycles
 * it. Two-way calls check the reply for a remote exception, and transactForResult returns the
 * reply for the caller to read and recycle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /**
     * Read by the constructor, asBinder, createTokenParcelForKind and transactForResult to pick a
     * branch; all branches of each switch do the same work.
     */
    public final int kind;

    public RemoteProxy(IBinder binder, String descriptor, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            this.binder = binder;
                            this.descriptor = descriptor;
                        } else {
                            this.binder = binder;
                            this.descriptor = descriptor;
                        }
                    } else {
                        this.binder = binder;
                        this.descriptor = descriptor;
                    }
                } else {
                    this.binder = binder;
                    this.descriptor = descriptor;
                }
            } else {
                this.binder = binder;
                this.descriptor = descriptor;
            }
        } else {
            this.binder = binder;
            this.descriptor = descriptor;
        }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        switch (this.kind) {
            case 0:
                return this.binder;
            case 1:
                return this.binder;
            case 2:
                return this.binder;
            case 3:
                return this.binder;
            case 4:
                return this.binder;
            default:
                return this.binder;
        }
    }

    /**
     * Each parcel comes from Parcel's pool and must be passed to a transact method or be recycled
     * by the caller.
     */
    public Parcel createTokenParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public Parcel createTokenParcelAlt() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public Parcel createTokenParcelForKind() {
        switch (this.kind) {
            case 2: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
            default: {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(this.descriptor);
                return data;
            }
        }
    }

    public Parcel createTokenParcelOnly() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public void transactOneway(int code, Parcel parcel) {
        try {
            try {
                // Flag 1 is FLAG_ONEWAY: there is no reply parcel, and the call returns without
                // waiting for the remote side.
                this.binder.transact(code, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and it
            // lets checked exceptions such as RemoteException escape undeclared.
            throw sneakyThrow(e);
        }
    }

    public void transactUnchecked(int code, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, reply, 0);
                // Rethrows, in this process, an exception that the remote side wrote into the
                // reply.
                reply.readException();
            } finally {
                // Both parcels are recycled whether the call succeeds or throws, so callers must
                // not touch the request afterwards.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Works like transactUnchecked, but a RemoteException from transact propagates as a declared
     * checked exception.
     */
    public void transactVoid(int code, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, parcel, reply, 0);
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }

    public Parcel transactForResult(int code, Parcel parcel) throws RemoteException {
        switch (this.kind) {
            case 2: {
                Parcel reply = Parcel.obtain();
                try {
                    this.binder.transact(code, parcel, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    // On a RuntimeException, including one rethrown by readException, the reply is
                    // recycled before rethrowing because no caller will receive it.
                    reply.recycle();
                    throw e;
                } finally {
                    parcel.recycle();
                }
                // The reply is returned unrecycled and positioned past the exception header. The
                // caller reads the results from it and must recycle it.
                return reply;
            }
            default: {
                Parcel reply = Parcel.obtain();
                try {
                    this.binder.transact(code, parcel, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    parcel.recycle();
                }
                return reply;
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
