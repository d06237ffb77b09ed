package com.welrenex.highlander.downloadmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welrenex.ApkInstaller;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;

/**
 * Asks the system package installer to install the APK at INTENT_EXTRA_URI, and tells the waiting
 * ApkInstaller the outcome by a local broadcast, then finishes.
 */
public class ApkInstallerActivity extends Activity {
	public static final Logger logger = LoggerFactory.getLogger(ApkInstallerActivity.class);
	public static final int INSTALL_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		Uri uri = getIntent().getParcelableExtra("INTENT_EXTRA_URI");
		Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE, uri);
		install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		install.putExtra(Intent.EXTRA_RETURN_RESULT, true);
		try {
			startActivityForResult(install, INSTALL_REQUEST);
		} catch (RuntimeException e) {
			logger.warnError("no package installer for " + uri, e);
			finishWith(ApkInstaller.InstallStatus.FAILED);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != INSTALL_REQUEST) {
			return;
		}
		if (resultCode == RESULT_OK) {
			finishWith(ApkInstaller.InstallStatus.SUCCESS);
		} else if (resultCode == RESULT_CANCELED) {
			finishWith(ApkInstaller.InstallStatus.CANCELED);
		} else {
			finishWith(ApkInstaller.InstallStatus.FAILED);
		}
	}

	public final void finishWith(ApkInstaller.InstallStatus status) {
		Intent result = new Intent("WELRENEX_INSTALLER_ACTIVITY_RECEIVER");
		result.putExtra("WELRENEX_INTENT_EXTRA_APK_INSTALL_STATUS", status);
		LocalBroadcastManager.getInstance(this).sendBroadcast(result);
		finish();
	}
}
