/*
 * Installs a local APK by registering a receiver for the installer activity's local broadcast,
 * starting ApkInstallerActivity with the file URI and telling the callback the install has
 * started. The result arrives later through ApkInstallReceiver. That receiver reads the callback
 * through the static accessors here and unregisters itself after handling one result.
 */
package com.welrenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrenex.highlander.downloadmanager.ApkInstallerActivity;

/**
 * Handles installation of local APK files
 */
public class ApkInstaller {
    private static final Logger LOG = LoggerFactory.getLogger(FileDownloader.class);
    private final Context context;
    private final PlaybackListener callback;

    /**
     * There is one receiver per installer, reused by every install call, because the receiver
     * removes itself after each result.
     */
    private BroadcastReceiver installReceiver = new ApkInstallReceiver(this);

    public enum InstallStatus {
        SUCCESS, CANCELED, FAILED
    }

    public ApkInstaller(final Context context, final PlaybackListener callback) {
        this.context = context;
        this.callback = callback;
    }

    public static Logger getLog() {
        return LOG;
    }

    public static PlaybackListener getCallback(ApkInstaller installer) {
        return installer.callback;
    }

    public final void launchInstallerActivity(Uri uri) {
        Intent installerActivityIntent = new Intent(context, ApkInstallerActivity.class);
        // The new-task flag is required when the context is not an activity.
        installerActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installerActivityIntent.putExtra("INTENT_EXTRA_URI", uri);
        context.startActivity(installerActivityIntent);
    }

    public void install(Uri uri) {
        // Registration comes before the activity starts, so the result broadcast cannot arrive
        // before anyone listens for it.
        LocalBroadcastManager.getInstance(context).registerReceiver(installReceiver, new IntentFilter("WELRENEX_INSTALLER_ACTIVITY_RECEIVER"));
        launchInstallerActivity(uri);
        callback.onApkInstallStarted();
    }
}
