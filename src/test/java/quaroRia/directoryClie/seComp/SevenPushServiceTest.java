package quaroRia.directoryClie.seComp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quaroRia.data.store.DataStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;
import runtime.app.util.GameRun;

@RunWith(RobolectricTestRunner.class)
public class SevenPushServiceTest {

    private static Message pushMessage(int arg1, String id) {
        Message message = Message.obtain();
        message.arg1 = arg1;
        Bundle data = new Bundle();
        data.putString("sevenpushnum", id);
        message.setData(data);
        return message;
    }

    @Test
    public void thePushIdIsStoredAndNoLongerAskedFor() throws Exception {
        GameRun.start();
        PrefsStore.getPreferences().edit().putBoolean("NeedSevenPushNum", true).commit();
        // the pushing side binds the service and sends its id through the Messenger
        Messenger service = new Messenger(Robolectric.setupService(SevenPushService.class).onBind(new Intent()));
        service.send(pushMessage(999, "ignored"));
        GameRun.idle();
        assertNull(DataStore.getValue("sevenpushnum"));
        service.send(pushMessage(1000, "7p-123"));
        GameRun.idle();
        assertEquals("7p-123", DataStore.getValue("sevenpushnum"));
        assertFalse(PrefsStore.getPreferences().getBoolean("NeedSevenPushNum", true));
    }
}
