/*
 * Downloads the controller's video into the cache, capped at MAX_VIDS numbered files, and stores
 * the file on the controller. It then posts an InterstitialSetupTask with the click URL to a
 * handler on the main looper. Failures to open or write the file are logged and reported to the
 * callback as a HighlanderException.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class VideoCacheInitRunnable implements Runnable {
    public final VideoAdController2 owner;
    public final AdEventListener callback;

    public VideoCacheInitRunnable(VideoAdController2 owner, AdEventListener callback) {
        this.owner = owner;
        this.callback=callback;
    }

    @Override
    public void run() {
        try {
            String mxVids = (String) owner.getSafeParams().get("MAX_VIDS");
            // Defaults to 5 files when the parameter is absent.
            mxVids = mxVids != null ? mxVids : "5";

            int max = Integer.valueOf(mxVids);

            VideoAdController2.setCacheFile(owner, VideoCache.writeVideoFile(VideoAdController2.getContext(owner), VideoAdController2.getUrl(owner), max));
            Handler main = new SafeHandler(Looper.getMainLooper());
            String cc = owner.videoConfig.getClickUrl();

            main.post(new InterstitialSetupTask(this, main, cc));
        } catch (FileNotFoundException e) {
            VideoAdController2.getLogger().warnError("ERROR:", e);
            callback.onError(new HighlanderException("FILE NOT FOUND",e));

        } catch (MalformedURLException e) {
            VideoAdController2.getLogger().warnError("ERROR:", e);
            callback.onError(new HighlanderException("MalformedURLException",e));

        } catch (IOException e) {
            VideoAdController2.getLogger().warnError("ERROR:", e);
            callback.onError(new HighlanderException("IOException",e));

        }
    }
}
