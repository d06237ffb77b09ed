// Stand-in for the TopOn ad SDK's Sigmob setting (TopOn mediating Sigmob): whether Sigmob serves rewarded videos
// as interstitials. The stand-in mediates nothing, so the choice changes nothing.
package com.anythink.network.sigmob;

public class SigmobATLocalSetting {
    public void setUseRewardedVideoAsInterstitial(boolean use) {
    }
}
