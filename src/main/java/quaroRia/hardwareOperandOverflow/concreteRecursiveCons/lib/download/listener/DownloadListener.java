/*
 * Callback pair for the end of a download: finished with the resulting file, or failed with a code
 * and a message.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener;

import java.io.File;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.FileDownloadInfo;

public interface DownloadListener {
    void onDownloadFinished(FileDownloadInfo fileDownloadInfo, File file);

    void onDownloadFailed(FileDownloadInfo fileDownloadInfo, int errCode, String errMsg);
}
