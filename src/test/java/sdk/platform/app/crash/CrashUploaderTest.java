package sdk.platform.app.crash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import runtime.app.util.GameRun;

@RunWith(RobolectricTestRunner.class)
public class CrashUploaderTest {

    private HttpServer server;
    private volatile String received;
    private File dataDir;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/upload", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            byte[] answer = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // the setting points the upload at this machine's server
        ConfigStore.getValue("uploadUrl", RuntimeEnvironment.getApplication());
        ConfigStore.config.setProperty("uploadUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/log/upload");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dataDir = new File(Environment.getExternalStorageDirectory(), "simple_gp");
    }

    @After
    public void tearDown() {
        server.stop(0);
        ConfigStore.config = null;
    }

    @Test
    public void aCrashLogIsZippedAndUploaded() throws Exception {
        File crash = new File(dataDir, "crash/crash_1.txt");
        crash.getParentFile().mkdirs();
        Files.write(crash.toPath(), "java.lang.IllegalStateException".getBytes(StandardCharsets.UTF_8));
        GameRun.start();
        awaitUploadEnd();
        assertTrue(received.contains("filename=\"log.zip\""));
        assertTrue(received.contains("crash_1.txt"));
        assertTrue(received.contains("com.simplecreator.app.simple_gp"));
        assertFalse(crash.exists());
        assertFalse(new File(dataDir, "zip/log.zip").exists());
    }

    @Test
    public void withoutACrashLogNothingIsUploaded() throws Exception {
        GameRun.start();
        awaitUploadEnd();
        assertNull(received);
    }

    private void awaitUploadEnd() throws InterruptedException {
        File marker = new File(dataDir, "upload_prefs.txt");
        for (int i = 0; i < 200; i++) {
            if (marker.exists() && CrashUploader.readPrefs("/simple_gp/upload_prefs.txt").equals("isUpload0")) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the upload thread did not end");
    }
}
