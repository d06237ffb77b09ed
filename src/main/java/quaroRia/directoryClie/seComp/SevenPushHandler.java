/*
 * Handles messages whose arg1 is 1000. It reads the "sevenpushnum" string from the message bundle,
 * stores it in DataStore and, when AppMain has an instance, sets the NeedSevenPushNum preference
 * to false. All other messages are ignored.
 */
package quaroRia.directoryClie.seComp;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import base.app.main.AppMain;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;
import quaroRia.data.store.DataStore;

class SevenPushHandler extends Handler {

    /**
     * Service that supplies the log tag and the application context used to initialize PrefsStore.
     */
    final SevenPushService owner;

    SevenPushHandler(SevenPushService owner){
        this.owner=owner;
    }
     @Override
        public void handleMessage(Message msg) {

            if (msg!=null && msg.arg1 == 1000) {
                if (msg.getData() == null) { // if the data is null, immediately return
                    return;
                }

                String clientId = (String)msg.getData().get("sevenpushnum");
                AdLog.debug(owner.TAG, "Message from client: " + clientId);
                DataStore.putValue("sevenpushnum", clientId);

                // SharedUtil Init
                if (AppMain.getInstance() != null) {
                    // PrefsStore must be initialized before getPreferences() is read. commit()
                    // writes the flag synchronously before the handler returns.
                    PrefsStore.init(owner.getApplicationContext());
                    AdLog.debug(owner.TAG, "SharedUtil init ");
                    SharedPreferences.Editor edit = PrefsStore.getPreferences()
                            .edit();
                    edit.putBoolean("NeedSevenPushNum", false);
                    edit.commit();
                    AdLog.debug(owner.TAG, "NeedSevenPushNum set false ");
                }
            }

        }
}
