package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.DownloadListener;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.ProgressListener;

/**
 * 文件下载器: GETs the request's url into its file. download runs on the config's executor, and
 * progress (through ProgressForwarder) and the result reach the listeners on the main thread;
 * downloadSync runs on the calling thread. A failure's code is the HTTP status, or -1 when
 * there is no answer.
 */
public class FileDownloader {
    final Map<FileDownloadInfo, ProgressListener> progressListeners = new ConcurrentHashMap<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    private final DownloadConfig config;
    private final ProgressForwarder progressForwarder = new ProgressForwarder(this);

    public FileDownloader(DownloadConfig config) {
        this.config = config;
    }

    public FileDownloadInfo download(DownloadRequest request, final DownloadListener listener,
                                     ProgressListener progressListener) {
        final FileDownloadInfo info = new FileDownloadInfo(request);
        if (progressListener != null) {
            progressListeners.put(info, progressListener);
        }
        config.getTaskExecutor().execute(() -> fetch(info, new DownloadListener() {
            @Override
            public void onDownloadFinished(FileDownloadInfo fileDownloadInfo, File file) {
                handler.post(() -> listener.onDownloadFinished(fileDownloadInfo, file));
            }

            @Override
            public void onDownloadFailed(FileDownloadInfo fileDownloadInfo, int errCode, String errMsg) {
                handler.post(() -> listener.onDownloadFailed(fileDownloadInfo, errCode, errMsg));
            }
        }));
        return info;
    }

    /**
     * The downloaded file, or null when the download failed.
     */
    public File downloadSync(DownloadRequest request) {
        DownloadFileListener listener = new DownloadFileListener(this);
        fetch(new FileDownloadInfo(request), listener);
        return listener.getResult();
    }

    private void fetch(FileDownloadInfo info, DownloadListener listener) {
        info.setStatus(DownloadStatus.DOWNLOADING);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getRequest().getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                info.setStatus(DownloadStatus.FAILED);
                listener.onDownloadFailed(info, code, connection.getResponseMessage());
                return;
            }
            long total = connection.getContentLengthLong();
            File file = info.getRequest().getFile();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    progressForwarder.onProgress(info, current, total);
                }
            }
            info.setStatus(DownloadStatus.COMPLETED);
            listener.onDownloadFinished(info, file);
        } catch (IOException e) {
            info.setStatus(DownloadStatus.FAILED);
            listener.onDownloadFailed(info, -1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            progressListeners.remove(info);
        }
    }
}
