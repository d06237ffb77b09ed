package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runtime.app.util.GameRun.await;
import static runtime.app.util.GameRun.fromCpp;
import static runtime.app.util.GameRun.logs;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu.ScreenOrientationHelper;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class GameUtilitiesTest {

    @Before
    public void settleEarlierGames() throws InterruptedException {
        // an earlier test's engine thread may still hold events for the C++ side: they land, and
        // are dropped, before this test starts its game
        CountDownLatch done = new CountDownLatch(1);
        contAtomicSu.dispatch(done::countDown);
        done.await(2, TimeUnit.SECONDS);
        ShadowLog.clear();
    }

    @After
    public void resetGameState() {
        contAtomicSu.setLogoEnabled(true);
        contAtomicSu.setLogoTiming(5000, 1500);
        contAtomicSu.timeList = null;
        contAtomicSu.skipCount = -1;
        ConfigStore.config = null;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Waits until every event sent so far has reached the C++ stand-in, and returns them.
     */
    private static List<String> cppEvents() throws InterruptedException {
        contAtomicSu.reportEvent("mark");
        await("cpp", "mark 0");
        List<String> events = logs("cpp");
        events.removeIf("mark 0"::equals);
        return events;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the image file
    public void utilitiesDoWhatTheGameAsks() throws Exception {
        HostActivity activity = GameRun.start().get();
        PackageManager pm = activity.getPackageManager();
        ComponentName other = new ComponentName("com.other.game", "com.other.game.Main");
        shadowOf(pm).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(other, launcher);
        byte[] cert = {1, 2, 3};
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[]{new Signature(cert)};
        File image = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        fromCpp(() -> {
            contAtomicSu.sendEmail(new String[]{"help@game.example"}, "Level 3", "stuck");
            contAtomicSu.showToast("saved");
            contAtomicSu.saveImage(image.getPath());
            contAtomicSu.saveImage(new File(activity.getFilesDir(), "none.png").getPath());
            contAtomicSu.openPackage("com.other.game");
            contAtomicSu.logEvent("level_up", "{\"lv\":3}");
        });
        // the last started first
        assertEquals(Intent.ACTION_MAIN, shadowOf(activity).getNextStartedActivity().getAction());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@game.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Level 3", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("stuck", email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Umeng").contains("onEvent level_up {\"lv\":3}"));
        // in the gallery under the app's title
        assertEquals("Simple", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("file://" + image.getPath(),
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getDataString());
        assertEquals(List.of("OnSaveImageToPhotosAlbumSuccess 0", "OnSaveImageToPhotosAlbumError 0"), cppEvents());

        assertTrue(contAtomicSu.isPackageInstalled(activity, "com.other.game"));
        assertFalse(contAtomicSu.isPackageInstalled(activity, "com.absent.game"));
        byte[] sha = MessageDigest.getInstance("SHA").digest(cert);
        assertEquals(new String(Base64.encode(sha, 0)), contAtomicSu.getKeyHash(activity));

        fromCpp(contAtomicSu::exitApp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPackageIsTrueOnlyForTheGameCenter() throws Exception {
        GameRun.start();
        assertTrue(contAtomicSu.openPackage("oppo_jump_game_center"));
        assertFalse(contAtomicSu.openPackage("com.other.game"));
    }

    @Test
    public void timerTicksReachTheGameUntilReset() throws Exception {
        GameRun.start();
        fromCpp(() -> {
            contAtomicSu.setTimerValues(100, 0);
            contAtomicSu.setTimerValues(200, 0);
            contAtomicSu.setTimerValues(50, 1);
            contAtomicSu.scheduleTimer(0);
        });
        idleFor(15);
        assertEquals(List.of("OnTimer 0"), cppEvents());

        fromCpp(() -> contAtomicSu.startTimerTask(true));
        // the period is 350 ms and the first tick comes within one period: three ticks by 1050 ms
        idleFor(1100);
        fromCpp(contAtomicSu::resetTimer);
        int ticks = cppEvents().size();
        assertTrue("ticks " + ticks, ticks >= 3);
        idleFor(1000);
        assertEquals(ticks, cppEvents().size());
    }

    @Test
    public void timerPeriodSumsTheIntervalsLessTheSkippedOnes() throws Exception {
        GameRun.start();
        fromCpp(() -> {
            contAtomicSu.setTimerValues(100, 0);
            contAtomicSu.setTimerValues(200, 0);
            contAtomicSu.setTimerValues(50, 1);
            contAtomicSu.updateTimer();
        });
        // the intervals, the start time and the closing 0
        assertEquals(List.of(100L, 200L, 50L, 0L), contAtomicSu.timeList);
        assertEquals(350, contAtomicSu.totalTime);
        contAtomicSu.skipCount = 2;
        fromCpp(contAtomicSu::updateTimer);
        assertEquals(List.of(100L, 200L, 50L, 0L), contAtomicSu.timeList);
        assertEquals(50, contAtomicSu.totalTime);
        fromCpp(() -> contAtomicSu.setBackEnabled(false));
        assertEquals(-1, contAtomicSu.skipCount);
        assertEquals(350, contAtomicSu.totalTime);
    }

    @Test
    public void launchImageCoversTheGameUntilItsFadeEnds() throws Exception {
        ShadowChoreographer.setPaused(true); // no frame before the layout is read
        HostActivity activity = GameRun.start().get();
        FrameLayout layout = (FrameLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertEquals(0xFF000000, ((ColorDrawable) layout.getChildAt(0).getBackground()).getColor());
        assertNotNull(((ImageView) layout.getChildAt(1)).getDrawable());
        ShadowChoreographer.setPaused(false);
        idleFor(6000);
        assertEquals(0, layout.getChildCount());

        contAtomicSu.setLogoEnabled(false);
        contAtomicSu.showLaunchImage(layout);
        assertEquals(0, layout.getChildCount());
        contAtomicSu.setLogoEnabled(true);
        contAtomicSu.setLogoTiming(1000, 0);
        contAtomicSu.showLaunchImage(layout);
        assertEquals(2, layout.getChildCount());
        idleFor(1500);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void nativeDialogClickReachesTheGameWithItsId() throws Exception {
        GameRun.start();
        fromCpp(() -> {
            DialogHelper.setCallbackHandler(7);
            DialogHelper.setPositiveButton("OK");
            DialogHelper.showDialog("Reward", "You got 3 coins");
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You got 3 coins", shadowOf(dialog).getMessage());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameRun.idle();
        assertEquals(List.of("OnNativeDialogClick 7"), cppEvents());
    }

    @Test
    public void orientationFollowsTheGameAndTheSensor() throws Exception {
        ActivityController<HostActivity> controller = GameRun.start();
        HostActivity activity = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        fromCpp(() -> ScreenOrientationHelper.changeScreenOrientation(true));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // held upside down for more than 500 ms: reverse landscape; turned back: landscape
        tilt(activity, -9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        tilt(activity, 9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        fromCpp(() -> ScreenOrientationHelper.changeScreenOrientation(false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(ScreenOrientationHelper.isAppLandscape());
        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        assertEquals(1, sensors.getListeners().size());
        controller.pause();
        assertEquals(0, sensors.getListeners().size());
    }

    private static void tilt(HostActivity activity, float x) throws InterruptedException {
        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{x, 0, 0}).setTimestamp(i).build());
            GameRun.idle();
            Thread.sleep(600);
            idleFor(600);
        }
    }
}
