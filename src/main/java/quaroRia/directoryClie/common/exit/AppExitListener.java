package quaroRia.directoryClie.common.exit;

import android.content.Context;

/**
 * Told that the app is about to exit, before its process ends.
 */
public interface AppExitListener {
    void onExit(Context context);
}
