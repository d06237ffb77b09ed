package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.uploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.FileUploadInfo;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core.callback.ProgressListener;

/**
 * 默认文件上传器: POSTs the form fields and the file as multipart/form-data (the file in part
 * "file") and returns the body of a 2xx response. Any other status is an IOException.
 */
public class DefaultFileUploader implements FileUploader {

    private static final String CRLF = "\r\n";

    private final Map<FileUploadInfo, HttpURLConnection> connections = new ConcurrentHashMap<>();

    @Override
    public String upload(FileUploadInfo request, ProgressListener progressListener) throws IOException {
        File file = new File(request.getEffectiveFilePath());
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

        StringBuilder head = new StringBuilder();
        if (request.getFormParams() != null) {
            for (Map.Entry<String, String> field : request.getFormParams().entrySet()) {
                head.append("--").append(boundary).append(CRLF)
                        .append("Content-Disposition: form-data; name=\"").append(field.getKey()).append('"').append(CRLF)
                        .append(CRLF)
                        .append(field.getValue() == null ? "" : field.getValue()).append(CRLF);
            }
        }
        String mimeType = request.getMimeType() == null ? "application/octet-stream" : request.getMimeType();
        head.append("--").append(boundary).append(CRLF)
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append('"').append(CRLF)
                .append("Content-Type: ").append(mimeType).append(CRLF)
                .append(CRLF);
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        byte[] tailBytes = (CRLF + "--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        long total = headBytes.length + file.length() + tailBytes.length;

        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connections.put(request, connection);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(total);

            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                out.write(headBytes);
                long sent = headBytes.length;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progressListener.onProgress(sent, total);
                }
                out.write(tailBytes);
                progressListener.onProgress(total, total);
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connections.remove(request);
            connection.disconnect();
        }
    }

    /**
     * Drops the connection of a running upload, whose upload call then fails.
     */
    @Override
    public void cancel(FileUploadInfo request) {
        HttpURLConnection connection = connections.remove(request);
        if (connection != null) {
            connection.disconnect();
        }
    }
}
