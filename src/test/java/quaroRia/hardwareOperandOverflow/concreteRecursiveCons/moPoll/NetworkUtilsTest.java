package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.moPoll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;

import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void simAndNetworkStateAndTheSettingsTheGuideOffers() {
        HostActivity activity = GameRun.start().get();
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        ShadowApplication app = shadowOf(activity.getApplication());
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        idleFor(1000);
        assertTrue(NetworkUtils.isSimAvailable());
        assertTrue(NetworkUtils.isNetworkAvailable());
        assertTrue(NetworkUtils.isMobileNetConnected());
        assertTrue(NetworkUtils.hasInternetPermission());

        // with a SIM the guide opens the mobile network settings, without one Wi-Fi's
        NetworkUtils.jumpToNetworkPermission();
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", app.getNextStartedActivity().getAction());
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        NetworkUtils.jumpToNetworkPermission();
        assertEquals("android.settings.WIFI_SETTINGS", app.getNextStartedActivity().getAction());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable());
    }

    @Test
    public void noSimMeansNotAvailable() {
        HostActivity activity = GameRun.start().get();
        ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        idleFor(1000);
        assertTrue(NetworkUtils.isSimAvailable());
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        idleFor(1000);
        assertFalse(NetworkUtils.isSimAvailable());
        phone.setSimState(TelephonyManager.SIM_STATE_UNKNOWN);
        assertFalse(NetworkUtils.hasSimCard(activity));
        phone.setSimState(TelephonyManager.SIM_STATE_PIN_REQUIRED);
        assertTrue(NetworkUtils.hasSimCard(activity));
    }
}
