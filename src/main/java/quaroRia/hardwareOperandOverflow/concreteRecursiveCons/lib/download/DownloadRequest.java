package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import java.io.File;

/**
 * What to download (url) and where to put it (file).
 */
public class DownloadRequest {
    private final String url;
    private final File file;

    public DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }
}
