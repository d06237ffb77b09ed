package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Test
    public void imageIsDownloadedOnceForConcurrentCallersThenServedFromTheCache() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicInteger downloads = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.png", exchange -> {
            downloads.incrementAndGet();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/img.png";
            KeyedLoader<String, Bitmap> cache = ThreadPools.getInstance().getBitmapCache();
            List<Result<Bitmap>> results = new CopyOnWriteArrayList<>();
            CountDownLatch three = new CountDownLatch(3);
            Mapper<Object, Result<Bitmap>> callback = result -> {
                results.add(result);
                three.countDown();
                return null;
            };
            for (int i = 0; i < 3; i++) {
                cache.load(callback, url);
            }
            assertTrue(three.await(10, TimeUnit.SECONDS));
            CountDownLatch fourth = new CountDownLatch(1);
            cache.load(result -> {
                results.add(result);
                fourth.countDown();
                return null;
            }, url);
            assertTrue(fourth.await(10, TimeUnit.SECONDS));

            assertEquals(1, downloads.get());
            for (Result<Bitmap> result : results) {
                assertNotNull(result.getValue());
                assertEquals(2, result.getValue().getWidth());
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void limitedExecutorRunsAtMostItsLimitAtOnceAndCallsEachCallback() throws Exception {
        CallbackExecutorService limited = ExecutorProxyFactory.createProxy(Executors.newFixedThreadPool(4), Executors.newSingleThreadExecutor(), 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch callbacks = new CountDownLatch(6);
        // each task waits until the limit's worth of tasks runs beside it
        CyclicBarrier full = new CyclicBarrier(2);
        for (int i = 0; i < 6; i++) {
            limited.submitWithCallback(() -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    full.await(10, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                }
                running.decrementAndGet();
            }, done -> {
                callbacks.countDown();
                return null;
            });
        }
        assertTrue(callbacks.await(10, TimeUnit.SECONDS));
        assertEquals(2, most.get());
    }
}
