/*
 * Binder interface with one remote call that passes a log event request together with a callback,
 * and may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.clearcut.zze;

public interface LogEventService extends IInterface {
   void logEvent(LogEventRequest request, zze callback) throws RemoteException;
}
