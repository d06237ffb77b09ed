// Stand-in for the Sigmob ad SDK's WindRewardAdRequest: the placement a rewarded-video load or show is for (user id
// and options are accepted and change nothing).
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
