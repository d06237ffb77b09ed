/*
 * Binder interface for reading the remote process id and handing it a client binder.
 */
package sdk.platform.app.crash;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPidService extends IInterface {
    int getPid() throws RemoteException;

    void attachBinder(IBinder binder) throws RemoteException;
}
