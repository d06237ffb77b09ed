package quaroRia.directoryClie.privacy;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the page's progress bar: animated up to each new value, and faded out once the page has
 * loaded.
 */
final class PrivacyWebChromeClient extends WebChromeClient {
    final PrivacyH5Activity activity;

    PrivacyWebChromeClient(PrivacyH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.lastProgress = activity.progressBar.getProgress();
        if (newProgress >= 100 && !activity.loaded) {
            activity.loaded = true;
            activity.progressBar.setProgress(newProgress);
            activity.fadeOutProgress(activity.progressBar.getProgress());
        } else {
            activity.animateProgress(newProgress);
        }
    }
}
