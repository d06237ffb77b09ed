/*
 * Receives bytes done and total bytes for one download. ProgressForwarder delivers each call
 * through a handler.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.FileDownloadInfo;

/**
 *下载进度回调接口
 */
public interface ProgressListener {
    void onProgress(FileDownloadInfo fileDownloadInfo, long current,
                    long totalSize);
}
