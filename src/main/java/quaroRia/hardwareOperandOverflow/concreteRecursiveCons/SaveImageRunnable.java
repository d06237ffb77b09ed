/*
 * Inserts an image file into the system image store under a title from ConfigStore. It then
 * broadcasts a media scan of the file path and reports OnSaveImageToPhotosAlbumSuccess. A null
 * insert result or any exception reports OnSaveImageToPhotosAlbumError instead.
 * contAtomicSu.saveImage posts it to the UI thread.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

final class SaveImageRunnable implements Runnable {
    final Activity activity;
    final String sourcePath;

    SaveImageRunnable(Activity activity, String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }

    public void run() {
        try {
            String RCSystemIdentifierKey = ConfigStore.getImageTitle();
            String insertedUrl = MediaStore.Images.Media.insertImage(this.activity.getContentResolver(),
                    this.sourcePath, RCSystemIdentifierKey, null);
            // insertImage returns null when the insert fails; returning here skips both the scan
            // broadcast and the success event.
            if (insertedUrl == null) {
                contAtomicSu.reportEvent("OnSaveImageToPhotosAlbumError");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            contAtomicSu.reportEvent("OnSaveImageToPhotosAlbumError");
            return;
        }
        this.activity.sendBroadcast(new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                Uri.parse("file://" + this.sourcePath)));
        contAtomicSu.reportEvent("OnSaveImageToPhotosAlbumSuccess");
    }
}
