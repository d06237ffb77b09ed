package quaroRia.directoryClie.raiseContainmentCha;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdKeys;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;
import runtime.app.util.HostActivity;

/**
 * AdManager's static state: the game activity, the adapters by name, the weight lists, one key
 * holder per network (filled from the app config by loadAdConfig), the remote on/off flags, the
 * ad play count, and posting to the UI thread.
 * Lists: adListOne banner, adListTwo fullscreen, adListThree offerwall, adListFour video,
 * adListFive the service list that is saved in the prefs.
 */
public class AdManagerBase {
    public static String logTag = "quaroRia.directoryClie.raiseContainmentCha.binaryPr";
    static final String serviceAdListKey = "serviceAdList";
    static final String AD_PLAY_TIMES_KEY = "adPlayTimes";

    public static Activity currentActivity;
    public static HostActivity activityHelper;
    public static HashMap<String, AdBase> platformListeners = new HashMap<>();
    public static ArrayList<WeightedAd> adListOne = new ArrayList<>(), adListTwo = new ArrayList<>(),
            adListThree = new ArrayList<>(), adListFour = new ArrayList<>(), adListFive = new ArrayList<>();
    public static boolean activityResumed, initDone, interstitialShown, videoAdShown;
    public static int fallbackScore;
    public static long startScreenTimeout = 1500, adTimeoutMs = 5000;

    public static AdKeys mintegralKeys = new AdKeys(), pangolinKeys = new AdKeys(), eunionKeys = new AdKeys(),
            sigmobKeys = new AdKeys(), onewayKeys = new AdKeys(), kuaishouKeysPlaceholder = new AdKeys(),
            toponKeys = new AdKeys(), tapjoyKeys = new AdKeys();

    private static int adPlayTimes;
    private static boolean oldUser;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * Each network's keys from the app config: <net>_app_id, <net>_app_key, <net>_<type>_id for
     * the first placement and <net>_<type>_id2..5 for the others; Pangolin's five splash ids and
     * TopOn's splash id under the names the splash config uses; Tapjoy's offerwall placement. Also
     * reads the saved play count.
     */
    static void loadAdConfig() {
        fill(mintegralKeys, "mintegral");
        fill(pangolinKeys, "pangolin");
        fill(eunionKeys, "eunion");
        fill(sigmobKeys, "sigmob");
        fill(onewayKeys, "oneway");
        fill(kuaishouKeysPlaceholder, "kuaishou");
        fill(toponKeys, "topon");
        pangolinKeys.startScreenKey = config("pangolin_startscreen_id_high");
        pangolinKeys.extraKeyOne = config("pangolin_startscreen_id_medium");
        pangolinKeys.extraKeyTwo = config("pangolin_startscreen_id_low");
        pangolinKeys.extraKeyThree = config("pangolin_startscreen_id4");
        pangolinKeys.extraKeyFour = config("pangolin_startscreen_id5");
        toponKeys.startScreenKey = config("topon_splash_id");
        sigmobKeys.startScreenKey = config("sigmob_splash_id");
        fill(tapjoyKeys, "tapjoy");
        tapjoyKeys.otherKeys[0] = config("tapjoy_offerwall_id");
        for (int i = 0; i < mintegralKeys.otherKeys.length; i++) {
            mintegralKeys.otherKeys[i] = config("mintegral_placement_id" + (i + 1));
        }
        SharedPreferences prefs = PrefsStore.getPreferences();
        oldUser = prefs.contains(AD_PLAY_TIMES_KEY);
        adPlayTimes = prefs.getInt(AD_PLAY_TIMES_KEY, 0);
    }

    private static void fill(AdKeys keys, String net) {
        keys.appId = config(net + "_app_id");
        keys.appKey = config(net + "_app_key");
        String[] fullscreen = ids(net, "fullscreen"), video = ids(net, "video"), banner = ids(net, "banner");
        keys.fullscreenKeyFirst = fullscreen[0];
        keys.fullscreenKeySecond = fullscreen[1];
        keys.fullscreenKeyThird = fullscreen[2];
        keys.fullscreenKeyFourth = fullscreen[3];
        keys.fullscreenKeyFifth = fullscreen[4];
        keys.videoKeyFirst = video[0];
        keys.videoKeySecond = video[1];
        keys.videoKeyThird = video[2];
        keys.videoKeyFourth = video[3];
        keys.videoKeyFifth = video[4];
        keys.bannerKeyFirst = banner[0];
        keys.bannerKeySecond = banner[1];
        keys.bannerKeyThird = banner[2];
        keys.bannerKeyFourth = banner[3];
        keys.bannerKeyFifth = banner[4];
    }

    private static String[] ids(String net, String type) {
        String[] ids = new String[5];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = config(net + "_" + type + "_id" + (i == 0 ? "" : String.valueOf(i + 1)));
        }
        return ids;
    }

    private static String config(String key) {
        return ConfigStore.getConfig(key, currentActivity);
    }

    /**
     * A remote on/off flag: on when either key reads "true" in the app config.
     */
    public static boolean isFlagEnabled(String key, String key2) {
        return "true".equals(config(key)) || "true".equals(config(key2));
    }

    public static void saveAdPlayTimes() {
        PrefsStore.getPreferences().edit().putInt(AD_PLAY_TIMES_KEY, adPlayTimes).apply();
    }

    public static void incrementAdPlayTimes() {
        adPlayTimes++;
    }

    public static int getAdPlayTimes() {
        return adPlayTimes;
    }

    /**
     * True when an earlier run had already saved a play count.
     */
    public static boolean isOldUser() {
        return oldUser;
    }

    /**
     * Prepares and requests the ads of every enabled adapter.
     */
    static void initManager() {
        for (AdBase ad : platformListeners.values()) {
            if (ad.isEnabled()) {
                ad.prepareAd(currentActivity);
                ad.requestAd(currentActivity);
            }
        }
    }

    static void resetAdInfos(ArrayList<WeightedAd> list) {
        for (WeightedAd ad : list) {
            ad.resetWeight();
        }
    }

    static WeightedAd findOrCreateAdInfo(ArrayList<WeightedAd> list, String name) {
        for (WeightedAd ad : list) {
            if (ad.getAdName().equals(name)) {
                return ad;
            }
        }
        WeightedAd ad = new WeightedAd(name);
        list.add(ad);
        return ad;
    }

    /**
     * A copy in show order: the entry whose share of shows lags its share of the weight most
     * comes first, so with no shows yet the heaviest weight leads.
     */
    static ArrayList<WeightedAd> sorted(ArrayList<WeightedAd> list) {
        ArrayList<WeightedAd> copy = new ArrayList<>(list);
        double weights = 0, shows = 0;
        for (WeightedAd ad : copy) {
            weights += ad.getWeight();
            shows += ad.getShowCount();
        }
        for (WeightedAd ad : copy) {
            ad.updateValue(weights);
            ad.updateComparValue(shows);
        }
        Collections.sort(copy);
        return copy;
    }

    public static ArrayList<WeightedAd> getBannerAdList() {
        return sorted(adListOne);
    }

    public static ArrayList<WeightedAd> getOfferwallAdList() {
        return sorted(adListThree);
    }

    public static ArrayList<WeightedAd> getAdListFour() {
        return sorted(adListFour);
    }

    public static ArrayList<WeightedAd> getAdListFive() {
        return sorted(adListFive);
    }

    public static boolean isInitDone() {
        return initDone;
    }

    /**
     * Ads show only while the game activity is resumed.
     */
    public static boolean isAdAllowedNow() {
        return activityResumed;
    }

    /**
     * Before the splash hands over to the game: the play count is saved.
     */
    public static void manageInner() {
        saveAdPlayTimes();
    }

    /**
     * Before the splash loads: the networks' keys are read.
     */
    public static void collectInformation() {
        loadAdConfig();
    }
}
