package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.DownloadListener;
import runtime.app.util.GameRun;
import runtime.app.util.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    /**
     * Records what a download's listeners hear on the main thread.
     */
    static class Heard implements DownloadListener {
        final List<Integer> progress = new ArrayList<>();
        File finished;
        int errCode;
        String failure;

        @Override
        public void onDownloadFinished(FileDownloadInfo fileDownloadInfo, File file) {
            finished = file;
        }

        @Override
        public void onDownloadFailed(FileDownloadInfo fileDownloadInfo, int errCode, String errMsg) {
            this.errCode = errCode;
            failure = errMsg;
        }

        void awaitEnd() throws InterruptedException {
            for (int i = 0; i < 200 && finished == null && failure == null; i++) {
                Thread.sleep(50);
                GameRun.idle();
            }
        }
    }

    private static Heard download(HostActivity activity, String url, File file) throws Exception {
        Heard heard = new Heard();
        FileDownloadInfo info = new FileDownloader(new DownloadConfigBuilder(activity).build())
                .download(new DownloadRequest(url, file), heard, (i, current, total) -> heard.progress.add(i.getProgress()));
        heard.awaitEnd();
        assertEquals(heard.finished != null ? DownloadStatus.COMPLETED : DownloadStatus.FAILED, info.getStatus());
        return heard;
    }

    @Test
    public void aDownloadReportsItsProgressAndFile() throws Exception {
        HostActivity activity = GameRun.start().get();
        byte[] body = new byte[20000];
        body[19999] = 7;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/level2.pak", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            File file = new File(activity.getCacheDir(), "level2.pak");
            Heard heard = download(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/level2.pak", file);
            assertEquals(file, heard.finished);
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));
            assertTrue(heard.progress.size() > 1);
            assertEquals(100, (int) heard.progress.get(heard.progress.size() - 1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadFromAnAddressThatDoesNotAnswerFails() throws Exception {
        HostActivity activity = GameRun.start().get();
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/level2.pak";
        File file = new File(activity.getCacheDir(), "level2.pak");
        Heard heard = download(activity, url, file);
        assertEquals(-1, heard.errCode);
        assertTrue(heard.progress.isEmpty());
        assertNull(new FileDownloader(new DownloadConfigBuilder(activity).build()).downloadSync(new DownloadRequest(url, file)));
    }
}
