/*
 * Receives the local broadcast sent when the installer activity finishes, reads the install status
 * extra and reports to the installer's callback whether the status equals SUCCESS.
 */
package com.welrenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Handles apk install notifications. All notifications are forwarded to the
 * {@link ApkInstaller#callback}.
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    private final ApkInstaller installer;

    public ApkInstallReceiver(final ApkInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ApkInstaller.InstallStatus status = (ApkInstaller.InstallStatus) intent.getSerializableExtra("WELRENEX_INTENT_EXTRA_APK_INSTALL_STATUS");

        ApkInstaller.getLog().info("WelreNexApkInstaller, installerActivityReceiver called. Status: " + status);
        // A missing extra gives a null status, which is reported as false, the same as CANCELED
        // and FAILED.
        ApkInstaller.getCallback(installer).onApkInstallComplete(status == ApkInstaller.InstallStatus.SUCCESS);
        // The receiver unregisters itself after one broadcast, so every install needs a fresh
        // registration, which ApkInstaller.install performs.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
