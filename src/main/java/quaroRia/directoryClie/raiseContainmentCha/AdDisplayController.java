package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Banner display: the banner layout is set up when the middleware starts, and again for a
 * recreated game activity.
 */
public class AdDisplayController {

    static void initMiddleware() {
        BannerController.needsInit = true;
        BannerController.initBanner();
    }

    static void onActivityCreate() {
        BannerController.bannerLayout = null;
        BannerController.bannerReady = false;
        BannerController.initBanner();
    }
}
