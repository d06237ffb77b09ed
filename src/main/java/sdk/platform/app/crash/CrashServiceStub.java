/*
 * Binder stub run inside CrashService: getPid reports the service's process id, and attachBinder
 * keeps the client's binder and links a BinderDeathRecipient so that the client's death refreshes
 * the service status.
 */
package sdk.platform.app.crash;

import android.os.IBinder;
import android.os.RemoteException;

class CrashServiceStub extends RemoteStubBase {

    CrashServiceStub(CrashService service) {
        crashService = service;
    }

    final CrashService crashService;

    @Override
    public int getPid() throws RemoteException {
        return android.os.Process.myPid();
    }

    @Override
    public void attachBinder(IBinder binder) throws RemoteException {
        crashService.clientBinder = binder;
        //通过binder获取挂掉的时候的死亡消息
        crashService.clientBinder.linkToDeath(
                new BinderDeathRecipient(crashService), 0);
    }
}
