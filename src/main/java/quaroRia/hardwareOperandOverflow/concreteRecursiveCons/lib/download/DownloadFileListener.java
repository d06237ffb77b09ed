/*
 * Download listener that keeps the file of a finished download. It reads the file from the info's
 * request rather than from the file argument. Failures leave the result untouched.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download;

import java.io.File;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.lib.download.listener.DownloadListener;

class DownloadFileListener implements DownloadListener {
    final FileDownloader downloader;
    private File result;

    DownloadFileListener(final FileDownloader downloader) {
        this.downloader = downloader;
        result = null;
    }

    @Override
    public void onDownloadFinished(final FileDownloadInfo fileDownloadInfo,
                                   final File file) {
        result = fileDownloadInfo.getRequest().getFile();

    }

    @Override
    public void onDownloadFailed(final FileDownloadInfo fileDownloadInfo,
                                 final int code, final String errMsg) {

    }

    /**
     * Returns null until a finish callback has arrived, including after failures only.
     */
    public File getResult(){
        return result;
    }
}
