package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welrenex.highlander.downloadmanager.ApkInstallerActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import adserver.AdServer;

/**
 * A click on an ad with a DOWNLOAD_URL (ClickTracker.render, as the renderers call it): the APK is
 * downloaded through the DownloadManager, then handed to the package installer, each step told to
 * the ad's session and to its tracker URLs on the ad server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadJobTest {

    final AdServer server;
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> session = new CopyOnWriteArrayList<>();
    final List<String> clicks = new CopyOnWriteArrayList<>();

    public ApkDownloadJobTest() throws Exception {
        server = new AdServer(0, new File("stubs/adserver/files"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    boolean tracked(String name) {
        for (String beacon : server.received("track")) {
            if (beacon.startsWith("/track/" + name + " ")) {
                return true;
            }
        }
        return false;
    }

    ClickTracker clickOnAd() {
        Map<String, String> params = new HashMap<>();
        String track = server.getAddress() + "/track/";
        params.put("DOWNLOAD_URL", server.getAddress() + "/app.apk");
        params.put("DOWNLOAD_APK_START", track + "download-start");
        params.put("DOWNLOAD_APK_END", track + "download-end");
        params.put("INSTALL_APK_START", track + "install-start");
        params.put("INSTALL_APK_END", track + "install-end");
        params.put("USER_AGENT", "test-agent");
        ClickTracker ad = new ClickTracker(params) {
            @Override
            public void onResult(AdEventListener result) {
            }

            @Override
            public void onComplete() {
            }
        };
        AdEventListener host = new AdEventListener() {
            @Override
            public void onCreated(ViewWrapper2 view, LifecycleListener lifecycle, TimeStampEngine timeStampEngine) {
            }

            @Override
            public void onVideoStarted() {
            }

            @Override
            public void onVideoFinished(boolean completed) {
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onError(HighlanderException e) {
            }

            @Override
            public void onPropertyChanged(String key, String value) {
                session.add(key + "=" + value);
            }
        };
        ad.render(app, new TrackingUrls(params), new TimeStampEngine(params, System::currentTimeMillis), new ClickCoordinatesEngine(params), host,
                () -> clicks.add("click"));
        return ad;
    }

    @Test
    public void clickDownloadsTheApkShowsProgressInstallsItAndFiresItsTrackers() throws Exception {
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        ClickTracker ad = clickOnAd();
        assertEquals(1, downloads.getRequestCount());
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        assertEquals(server.getAddress() + "/app.apk", shadowOf(downloads.getRequest(id)).getUri().toString());
        assertTrue(session.contains("DOWNLOAD_STARTED=true"));
        await(() -> tracked("download-start"));
        assertTrue(server.received("track").get(0).endsWith(" test-agent"));

        // a second click while the APK downloads does nothing
        ad.render(app, new TrackingUrls(new HashMap<>()), null, null, null, () -> clicks.add("click"));
        assertEquals(1, downloads.getRequestCount());

        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        request.setTotalSize(4L * 1024 * 1024 * 1024);
        request.setBytesSoFar(2L * 1024 * 1024 * 1024);
        await(() -> session.contains("DOWNLOAD_PROGRESS=50"));

        // another download's completion leaves this one waiting
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session.contains("DOWNLOAD_COMPLETE=true"));

        request.setBytesSoFar(4L * 1024 * 1024 * 1024);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.contains("DOWNLOAD_COMPLETE=true"));
        assertTrue(session.contains("APK_INSTALL_STARTED=true"));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(ApkInstallerActivity.class.getName(), installer.getComponent().getClassName());

        Activity installing = Robolectric.buildActivity(ApkInstallerActivity.class, installer).setup().get();
        Intent packageInstaller = shadowOf(installing).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, packageInstaller.getAction());
        shadowOf(installing).receiveResult(packageInstaller, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(installing.isFinishing());
        assertTrue(session.contains("APK_INSTALL_COMPLETE=true"));
        await(() -> tracked("download-end") && tracked("install-start") && tracked("install-end"));
        assertEquals(1, clicks.size());
    }
}
