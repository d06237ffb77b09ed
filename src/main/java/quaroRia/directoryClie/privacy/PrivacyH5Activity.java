/*
 * Shows a web page in a WebView, taking the address from the launching intent's "url" extra, with
 * JavaScript enabled. PrivacyWebViewClient keeps links inside the WebView and resets the progress
 * bar when a page starts. PrivacyWebChromeClient receives this activity, and the helpers here
 * animate and fade the shared progressBar. Back presses step through the WebView's history before
 * leaving.
 */
package quaroRia.directoryClie.privacy;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.simplecreator.app.simple_gp.R;

public class PrivacyH5Activity extends Activity {

    int lastProgress;
    ProgressBar progressBar;
    boolean loaded = false;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_h5);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        WebViewClient webViewClient = new PrivacyWebViewClient(PrivacyH5Activity.this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new PrivacyWebChromeClient(PrivacyH5Activity.this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        
        // 打开Url
        webView.loadUrl(url);
    }

    /**
     * Animates the bar's progress property from lastProgress to the new value over 300 ms, slowing
     * toward the end.
     */
    final void animateProgress(int progress) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, progress);
        progressAnimator.setDuration(300);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    final void fadeOutProgress(int progress) {
        // 创建淡出动画
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0f);
        // Fades the bar over 1.5 s. The update and end listeners both get this activity, and the
        // update listener also gets the target progress.
        fadeOut.setDuration(1500);
        fadeOut.setInterpolator(new DecelerateInterpolator());

        fadeOut.addUpdateListener(new ProgressUpdateListener(this, progress));

        fadeOut.addListener(new FadeOutListener(this));
        fadeOut.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's up button closes the page.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // 处理back时退回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks back through the WebView history; only when there is no earlier page
        // does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
