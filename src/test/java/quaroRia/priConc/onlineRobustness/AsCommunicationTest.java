package quaroRia.priConc.onlineRobustness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static runtime.app.util.GameRun.idle;
import static runtime.app.util.GameRun.logs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import runtime.app.util.GameRun;

@RunWith(RobolectricTestRunner.class)
public class AsCommunicationTest {

    @After
    public void reloadConfig() {
        ConfigStore.config = null;
    }

    @Test
    public void eventsReachTheAnalyticsSdks() {
        GameRun.start();
        assertTrue(logs("Umeng").contains("setOnlineConfigListener OnlineConfigDataListener"));
        asCommunication.trackEvent("onRewardVideoClose", null);
        asCommunication.searchSpecificationPat("level", 3);
        asCommunication.flagRaise("stage", "boss");
        idle();
        assertTrue(logs("Umeng").containsAll(List.of("onEvent onRewardVideoClose", "onEvent level 3",
                "onEvent beginEvent_stage boss")));
        assertTrue(logs("TalkingData").contains("onEvent onRewardVideoClose"));
        assertTrue(logs("Kochava").contains("sendEvent onRewardVideoClose "));
        assertTrue(logs("GameAnalytics").contains("designEvent onRewardVideoClose"));
        assertTrue(logs("Reyun").contains("setEvent onRewardVideoClose"));
    }

    @Test
    public void anSdkWithAnEmptyKeyIsNeverStarted() {
        ConfigStore.getValue("TalkingdataAppKey", RuntimeEnvironment.getApplication());
        ConfigStore.config.setProperty("TalkingdataAppKey", "");
        ConfigStore.config.setProperty("tenjinApiKey", "");
        GameRun.start();
        idle();
        assertTrue(logs("TalkingData").stream().noneMatch(m -> m.startsWith("init")));
        assertEquals(List.of(), logs("Tenjin"));
        assertTrue(logs("Umeng").contains("init umeng-app-key google_play"));
    }
}
