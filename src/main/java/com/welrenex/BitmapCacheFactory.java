/*
 * Builds a keyed bitmap cache whose misses are filled by downloading the image at the key's URL.
 * createImageCache wires an ImageDownloader as the value fetcher into a CacheOwner, together with
 * a map-backed cache, an entry policy and a callback executor proxy built over the given executor
 * service.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;

public class BitmapCacheFactory {
    public static final Logger logger = LoggerFactory.getLogger(BitmapCacheFactory.class);

    /**
     * Fetcher used by the cache; each key must be a URL string, because get casts it to String.
     */
    private static class ImageDownloader implements ValueFetcher {

        public ImageDownloader() {
        }

        @Override
        public Object get(Object key) throws LoadException {
            return downloadBitmap((String) key);
        }

        public Bitmap downloadBitmap(String url) throws LoadException {
            try {
                Bitmap bitmap;
                // A malformed URL and a failed connection both surface here as IOException.
                InputStream is = new URL(url).openConnection().getInputStream();
                try {
                    // BitmapFactory.decodeStream returns null when the bytes are not a decodable
                    // image, so a caller can get a null bitmap with no exception.
                    bitmap = BitmapFactory.decodeStream(is);
                    return bitmap;
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    is.close();
                }
            } catch (IOException e) {
                // IO failures are logged, then rethrown as LoadException carrying the URL, so the
                // cache sees a load failure.
                BitmapCacheFactory.getLogger().warnError("error", e);
                throw new LoadException("could not download image " + url, e);
            }
        }
    }

    public static Logger getLogger() {
        return logger;
    }

    public static KeyedLoader<String, Bitmap> createImageCache(ExecutorService service) {
        CallbackExecutorService cbExecService = ExecutorProxyFactory.createProxy(service, service, 1000);
        MapCache cache = new MapCache<>();
        return new CacheOwner<>(new ImageDownloader(), cbExecService, service, service, 1000, "", cache, new CacheEntryPolicy<>());
    }
}
