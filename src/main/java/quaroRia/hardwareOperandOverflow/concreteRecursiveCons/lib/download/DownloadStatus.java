/*
 * Integer codes for a download's state, 0 to 3, running from waiting through downloading to
 * completed or failed.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

public class DownloadStatus {
    /**
     * 等待状态
     */
    public static final int WAITING = 0;
    /**
     * 正在下载状态
     */
    public static final int DOWNLOADING = 1;
    /**
     * 下载完毕状态
     */
    public static final int COMPLETED = 2;
    /**
     * 下载失败状态
     */
    public static final int FAILED = 3;
}
