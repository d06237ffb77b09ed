/*
 * Dialog key listener that consumes search and back key events by returning true, so the dialog's
 * default handling of them does not run; every other key returns false.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFilter implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) { return true; }
        else { return false; }
    }
}
