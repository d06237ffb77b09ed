package quaroRia.directoryClie.raiseContainmentCha;

/**
 * Runnable that resets the ad info in AdManagerBase's four lists through resetAdInfos, then calls
 * AdManager.disableAllAds.
 */
final class ReleaseAdsTask implements Runnable {
    @Override
    public void run() {
        AdManagerBase.resetAdInfos(AdManagerBase.adListOne);
        AdManagerBase.resetAdInfos(AdManagerBase.adListTwo);
        AdManagerBase.resetAdInfos(AdManagerBase.adListThree);
        AdManagerBase.resetAdInfos(AdManagerBase.adListFour);

        AdManager.disableAllAds();
    }
}
