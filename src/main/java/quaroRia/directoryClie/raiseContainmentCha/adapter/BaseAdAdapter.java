package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

/**
 * The base of the ad networks' adapters: banner and splash loads and the splash show go through
 * posted tasks, and on each refresh an enabled adapter asks again for the ads it has not loaded
 * (ReloadTask).
 */
public class BaseAdAdapter extends AdBase {

    @Override
    void requestBanner() {
        if (bannerReady || bannerLoading) return;
        bannerLoading = true;
        AdManager.runOnUiThread(new BannerLoadTask(this));
    }

    @Override
    public void loadAd() {
        AdManager.runOnUiThread(new StartScreenLoadTask(this));
    }

    @Override
    public void showSplash() {
        AdManager.runOnUiThread(new ShowStartScreenTask(this));
    }

    @Override
    public void refresh() {
        if (enabled) {
            AdManager.runOnUiThread(new ReloadTask(this));
        }
    }

    void reloadAd() {
        requestAd(myActivity);
    }
}
