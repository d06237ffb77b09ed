package quaroRia.directoryClie.seComp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Receives the seven-push id from a client that binds it: the client sends its Messenger a message
 * (arg1 1000, bundle "sevenpushnum"), which SevenPushHandler stores.
 */
public class SevenPushService extends Service {
    static final String TAG = "SevenPushService";

    private final Messenger messenger = new Messenger(new SevenPushHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
