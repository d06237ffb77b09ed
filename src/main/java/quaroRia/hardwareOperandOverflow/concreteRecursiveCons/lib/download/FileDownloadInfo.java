package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

/**
 * One download: its request, its DownloadStatus and the percentage last forwarded to its
 * progress listener.
 */
public class FileDownloadInfo {
    private final DownloadRequest request;
    private volatile int status = DownloadStatus.WAITING;
    private volatile int progress;

    FileDownloadInfo(DownloadRequest request) {
        this.request = request;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }
}
