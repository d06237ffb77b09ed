package quaroRia.priConc.onlineRobustness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.idle;
import static runtime.app.util.GameRun.logs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.simplecreator.app.simple_gp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import quaroRia.directoryClie.privacy.PrivacyH5Activity;
import quaroRia.directoryClie.privacy.PrivacyPart1Activity;
import quaroRia.directoryClie.privacy.PrivacySettingsActivity;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyJobsTest {
    HostActivity game;

    @Before
    public void firstStartOfTheProcess() {
        asCommunication.isShowPrivacy = false;
    }

    @After
    public void reloadConfig() {
        ConfigStore.config = null;
    }

    /** Starts the game, which opens the privacy settings screen on its first resume. */
    PrivacySettingsActivity openSettings() {
        game = GameRun.start().get();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacySettingsActivity.class.getName(),
                game.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(PrivacySettingsActivity.class, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theGameOpensTheSettingsScreenWithItsLinks() {
        PrivacySettingsActivity settings = openSettings();
        ViewGroup links = settings.findViewById(R.id.rv_links);
        assertEquals(3, links.getChildCount());
        assertEquals("Privacy policy", ((TextView) links.getChildAt(0).findViewById(R.id.tv_link)).getText().toString());
        assertEquals("Withdraw consent and exit", ((TextView) links.getChildAt(2)).getText().toString());
        links.getChildAt(1).performClick();
        assertEquals(PrivacyPart1Activity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // a later start of the game in the same process does not open it again
        assertNull(shadowOf(GameRun.start().get()).getNextStartedActivity());
    }

    @Test
    public void thePolicyPageLoadsItsUrlWithAProgressBarAndBackWalksItsHistory() {
        PrivacySettingsActivity settings = openSettings();
        settings.onItemClick(0);
        PrivacyH5Activity page = next(settings, PrivacyH5Activity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://example.com/privacy", shadowOf(web).getLastLoadedUrl());
        View bar = page.findViewById(R.id.progressBar);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(web).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theTextPageShowsTheConfigTextsAndBackFinishes() {
        PrivacySettingsActivity settings = openSettings();
        ConfigStore.config.remove("privacy_part1_part4");
        settings.onItemClick(1);
        PrivacyPart1Activity page = next(settings, PrivacyPart1Activity.class);
        assertEquals("How Simple uses your data", text(page, R.id.tv_privacy_title));
        assertEquals("Simple keeps what it needs to run the game.\nNothing else.", text(page, R.id.tv_privacy_content));
        assertEquals("3. Ad requests, to show ads.", text(page, R.id.tv_privacy_part3));
        // a key with no value leaves its view empty
        assertEquals("", text(page, R.id.tv_privacy_part4));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theExitDialogReportsEachStepOnceAndOkExits() throws Exception {
        PrivacySettingsActivity settings = openSettings();
        settings.onItemClick(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Withdrawing consent closes the game. Exit now?", shadowOf(dialog).getMessage().toString());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        await("cpp", "App_cancelExit 0");
        assertTrue(logs("Umeng").contains("onEvent App_cancelExit"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        settings.onItemClick(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        await("cpp", "App_confirmExit 0");
        assertTrue(logs("Umeng").contains("onEvent App_confirmExit"));
        assertTrue(logs("Umeng").contains("onKillProcess"));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // the registered listener is the one report of each step
        assertEquals(2, Collections.frequency(logs("cpp"), "App_showDialog 0"));
        assertEquals(2, Collections.frequency(logs("Umeng"), "onEvent App_showDialog"));
    }

    @Test
    public void theExitDialogIsSkippedOnAFinishingActivity() {
        PrivacySettingsActivity settings = openSettings();
        settings.finish();
        settings.onItemClick(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(logs("Umeng").contains("onEvent App_showDialog"));
    }

    @Test
    public void allowedPrivacyKeepsTheSettingsScreenClosed() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(),
                Context.MODE_PRIVATE).edit().putBoolean("is_allow_privacy", true).commit();
        game = GameRun.start().get();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void theOnlineConfigReachesTheGame() throws Exception {
        GameRun.start();
        asCommunication.primeLoadBase();
        idle();
        await("cpp", "onUpdateOnlineConfig 0");
        assertEquals(List.of("onUpdateOnlineConfig 0"), logs("cpp"));
    }
}
