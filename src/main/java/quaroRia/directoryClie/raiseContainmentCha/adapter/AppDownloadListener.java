package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * The app-download listener that PangolinAdProvider holds, one per adapter. The SDK's type has no
 * callbacks here, and the adapter hands it to no ad.
 */
class AppDownloadListener implements TTAppDownloadListener {

    final PangolinAdProvider outer;

    AppDownloadListener(PangolinAdProvider provider) {
        this.outer = provider;
    }
}
