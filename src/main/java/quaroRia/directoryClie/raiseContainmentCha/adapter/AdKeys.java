/*
 * Holds the identifier strings for one ad network: an app id and app key, five slot keys each for
 * fullscreen, video and banner ads, a start-screen key, four extra keys and a five-slot otherKeys
 * array. Every field is public and mutable, with no constructor or validation, so callers fill and
 * read the fields directly.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import java.util.Arrays;

public class AdKeys {
    /**
     * Fields that are never assigned stay null, and toString prints them as the text null.
     */
    public String
            appId,
            appKey,
            fullscreenKeyFirst,
            fullscreenKeySecond,
            fullscreenKeyThird,
            fullscreenKeyFourth,
            fullscreenKeyFifth,
            videoKeyFirst,
            videoKeySecond,
            videoKeyThird,
            videoKeyFourth,
            videoKeyFifth,
            bannerKeyFirst,
            bannerKeySecond,
            bannerKeyThird,
            bannerKeyFourth,
            bannerKeyFifth,
            startScreenKey,
            extraKeyOne,
            extraKeyTwo,
            extraKeyThree,
            extraKeyFour;
    /**
     * The array always starts with length 5 and all entries null; callers fill the slots in place.
     */
    public String[] otherKeys = new String[5];

    @Override
    public String toString() {
        // The output lists appId (labelled appid) through startScreenKey, then otherKeys via
        // Arrays.toString, for example [a, null, null, null, null]; the four extraKey fields are
        // not part of the string.
        return "BaseAdKey{" +
                "appid='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", fullscreenKeyFirst='" + fullscreenKeyFirst + '\'' +
                ", fullscreenKeySecond='" + fullscreenKeySecond + '\'' +
                ", fullscreenKeyThird='" + fullscreenKeyThird + '\'' +
                ", fullscreenKeyFourth='" + fullscreenKeyFourth + '\'' +
                ", fullscreenKeyFifth='" + fullscreenKeyFifth + '\'' +
                ", videoKeyFirst='" + videoKeyFirst + '\'' +
                ", videoKeySecond='" + videoKeySecond + '\'' +
                ", videoKeyThird='" + videoKeyThird + '\'' +
                ", videoKeyFourth='" + videoKeyFourth + '\'' +
                ", videoKeyFifth='" + videoKeyFifth + '\'' +
                ", bannerKeyFirst='" + bannerKeyFirst + '\'' +
                ", bannerKeySecond='" + bannerKeySecond + '\'' +
                ", bannerKeyThird='" + bannerKeyThird + '\'' +
                ", bannerKeyFourth='" + bannerKeyFourth + '\'' +
                ", bannerKeyFifth='" + bannerKeyFifth + '\'' +
                ", startScreenKey='" + startScreenKey + '\'' +
                ", otherKey=" + Arrays.toString(otherKeys) +
                '}';
    }
}
