/*
 * Keeps every link inside the WebView and shows the owning activity's progress bar when a page
 * begins loading.
 */
package quaroRia.directoryClie.privacy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PrivacyWebViewClient extends WebViewClient {
    final PrivacyH5Activity activity;

    PrivacyWebViewClient(PrivacyH5Activity activity) {
        this.activity = activity;
    }

    /**
     * Alpha is reset to 1 because fadeOutProgress leaves the bar fully transparent after a
     * previous load.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 显示进度条
        activity.progressBar.setVisibility(View.VISIBLE);
        // 确保进度条完全不透明
        activity.progressBar.setAlpha(1.0f);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // 所有URL都在WebView中打开
        return false;
    }

}
