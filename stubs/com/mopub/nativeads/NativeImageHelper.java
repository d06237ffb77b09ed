// Stand-in for the MoPub SDK, the host of the welrenex custom events: fetches a native ad's images before the ad is
// reported loaded, and tells the listener on the main thread whether every image came.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NativeImageHelper {
    public interface ImageListener {
        void onImagesCached();

        void onImagesFailedToCache(NativeErrorCode errorCode);
    }

    public static void preCacheImages(Context context, List<String> urls, ImageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (String url : urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        in.readAllBytes();
                    }
                } catch (Exception e) {
                    main.post(() -> listener.onImagesFailedToCache(NativeErrorCode.IMAGE_DOWNLOAD_FAILURE));
                    return;
                }
            }
            main.post(listener::onImagesCached);
        }).start();
    }
}
