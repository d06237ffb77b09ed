package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.UploadCallback;
import sdk.platform.app.upload.core.parser.ResponseParser;

@RunWith(RobolectricTestRunner.class)
public class SyncUploaderTest {

    private HttpServer server;
    private String url;
    private int status;
    private String answer;
    private String contentType;
    private String received;
    private File file;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
        file = File.createTempFile("log", ".zip");
        Files.write(file.toPath(), "crash-bytes".getBytes(StandardCharsets.UTF_8));
        SyncUploader.getInstance().init(new ClientConfigBuilder(RuntimeEnvironment.getApplication())
                .setThreadPoolSize(1).setThreadPriority(4).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
        file.delete();
    }

    private Recorder upload(String target) {
        Map<String, String> fields = new HashMap<>();
        fields.put("udid", "device-1");
        fields.put("name", file.getName());
        Recorder recorder = new Recorder();
        UploadOptions options = new UploadOptions(new UploadOptionsBuilder().setResponseParser(new ResponseParser()));
        SyncUploader.getInstance().upload(fields, "id-1", file.getPath(), "application/zip", target,
                recorder, recorder, options);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void postsFieldsAndFileAsMultipartAndDeliversParsedAnswer() {
        status = 200;
        answer = "{\"code\":0,\"msg\":\"ok\"}";
        Recorder recorder = upload(url);

        assertEquals(0, ((JSONObject) recorder.result).optInt("code", -1));
        assertNull(recorder.errorMessage);
        assertEquals(100, recorder.progress);
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        assertTrue(contentType.startsWith("multipart/form-data"));
        assertTrue(received.contains("name=\"udid\"\r\n\r\ndevice-1\r\n--" + boundary));
        assertTrue(received.contains("name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/zip\r\n\r\ncrash-bytes\r\n--" + boundary + "--"));
    }

    @Test
    public void failuresReachOnFailureWithTheirCode() throws Exception {
        status = 200;
        answer = "{\"code\":7,\"msg\":\"bad sign\"}";
        Recorder refused = upload(url);
        assertEquals(2, refused.errorCode);
        assertEquals("bad sign", refused.errorMessage);

        answer = "<html>busy</html>";
        assertEquals(3, upload(url).errorCode);

        status = 500;
        Recorder serverError = upload(url);
        assertEquals(1, serverError.errorCode);
        assertTrue(serverError.errorMessage.contains("500"));

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        Recorder unreachable = upload("http://127.0.0.1:" + closedPort + "/upload");
        assertEquals(1, unreachable.errorCode);
        assertNull(unreachable.result);
    }

    static class Recorder implements UploadCallback, ProgressCallback {
        Object result;
        int errorCode = -1;
        String errorMessage;
        int progress = -1;

        @Override
        public void onSuccess(FileUploadInfo request, Object result) {
            this.result = result;
        }

        @Override
        public void onFailure(FileUploadInfo request, int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        @Override
        public void onProgress(FileUploadInfo request, long currentBytes, long totalBytes, int progress) {
            this.progress = progress;
        }
    }
}
