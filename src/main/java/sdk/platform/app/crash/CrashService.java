package sdk.platform.app.crash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sdk.platform.app.SdkContext;

/**
 * The crash watchdog the game binds (CrashUploader): it holds the game's binder and, when that
 * dies, reads the upload state.
 */
public class CrashService extends Service {
    String status = "";
    IBinder clientBinder;

    @Override
    public IBinder onBind(Intent intent) {
        return new CrashServiceStub(this);
    }

    /**
     * The upload state CrashUploader keeps in upload_prefs.txt.
     */
    String queryStatus() {
        return CrashUploader.readPrefs(SdkContext.baseDir + CrashUploader.UPLOAD_PREFS_PATH);
    }
}
