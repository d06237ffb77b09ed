package sdk.platform.app.crash;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * On connect, hands the game's binder to the watchdog so that it sees the game die.
 */
class CrashServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        CrashUploader.service = RemoteStubBase.asInterface(binder);
        if (CrashUploader.service != null) {
            try {
                CrashUploader.service.attachBinder(CrashUploader.binder);
            } catch (RemoteException e) {
                Log.e(CrashUploader.TAG, "attachBinder " + e);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CrashUploader.service = null;
    }
}
