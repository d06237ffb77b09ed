/*
 * Downloads an MRAID video to a local cache file, then posts an MraidSetupRunnable with that file
 * and a main-looper handler so setup continues on the main thread. Failures are logged and
 * reported to the mraid listener as HighlanderException.
 */
package com.welrenex;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.welrenex.imd.MraidInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;

public class VideoCacheDownloader implements Runnable {

	public final MraidInterface mraid;
	public final String url;
	public final String clickUrl;

	public VideoCacheDownloader(MraidInterface mraid, String url, String clickUrl) {
		this.mraid = mraid;
		this.url = url;
		this.clickUrl = clickUrl;
	}

	@Override
	public void run() {
		try {
			String cacheDir;
			// External storage is used only when the write permission is held and the SDK is below
			// 23; otherwise the app's own cache directory is used.
			if (mraid.hasPermission(MraidInterface.getContext(mraid),
					"android.permission.WRITE_EXTERNAL_STORAGE")
					&& Build.VERSION.SDK_INT < 23) {
				cacheDir = Environment.getExternalStorageDirectory().getPath();
			} else {
				cacheDir = MraidInterface.getContext(mraid).getCacheDir().getPath();
			}
			File dir = new File(cacheDir + "/postitial/ads/mopub");
			dir.mkdirs();// jic they don't exist.
			String extra = "";
			// The check lowercases the URL, so one ending in ".MP4" still gets ".mp4". Package
			// "a.b" then gives "a.b-video-cache-file.mp4". There is one name per package, so each
			// download overwrites the last file.
			if (url.toLowerCase().endsWith(".mp4")) {
				extra = ".mp4";
			}
			File cacheFile = new File(dir, MraidInterface.getContext(mraid).getPackageName()
					+ "-video-cache-file" + extra);
			// If mkdirs failed to create the directory, opening the stream throws
			// FileNotFoundException, which is handled below.
			FileOutputStream cacheOs = new FileOutputStream(cacheFile);
			StreamDownloader.download(cacheOs, url);
			Handler mainHandButDiddDifferent = new SafeHandler(
					Looper.getMainLooper());
			mainHandButDiddDifferent.post(new MraidSetupRunnable(this,
					cacheFile, mainHandButDiddDifferent));
		} catch (FileNotFoundException e) {
			MraidInterface.getLogger().warnError("ERROR:", e);
			MraidInterface.getListener(mraid).onError(
					new HighlanderException("FILE NOT FOUND", e));
			MraidInterface.setVideoFile(mraid, null);
		} catch (MalformedURLException e) {
			MraidInterface.getLogger().warnError("ERROR:", e);
			MraidInterface.getListener(mraid).onError(
					new HighlanderException("MalformedURLException", e));
			MraidInterface.setVideoFile(mraid, null);
		} catch (SocketException e) {
			MraidInterface.getLogger().warnError("ERROR:", e);
			MraidInterface.getListener(mraid).onError(
					new HighlanderException("SocketException", e));
			MraidInterface.setVideoFile(mraid, null);
		} catch (IOException e) {
			MraidInterface.getLogger().warnError("ERROR:", e);
			MraidInterface.getListener(mraid).onError(
					new HighlanderException("IOException", e));
			MraidInterface.setVideoFile(mraid, null);
		} catch (Throwable t) {
			MraidInterface.getLogger().warnError("ERROR:", t);
			MraidInterface.getListener(mraid).onError(new HighlanderException("ERROR", t));
		}
	}
}
