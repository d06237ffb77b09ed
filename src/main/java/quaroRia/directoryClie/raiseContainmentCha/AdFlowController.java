package quaroRia.directoryClie.raiseContainmentCha;

/**
 * The ad flow: every adapter gets an entry in each weight list when the adapters are built; the
 * middleware start prepares and requests the enabled adapters' ads; a recreated game activity gets
 * its banners back.
 */
public class AdFlowController {

    static void onAdManagersCreated() {
        for (String name : AdManager.platformListeners.keySet()) {
            AdManager.findOrCreateAdInfo(AdManager.adListOne, name);
            AdManager.findOrCreateAdInfo(AdManager.adListTwo, name);
            AdManager.findOrCreateAdInfo(AdManager.adListThree, name);
            AdManager.findOrCreateAdInfo(AdManager.adListFour, name);
        }
    }

    static void initMiddleware() {
        AdManager.runOnUiThread(new ManagerInitTask());
    }

    static void resumeAds() {
        BannerController.resumeAds();
    }
}
