/*
 * Describes a fixed reward, type "reward" with amount 1; it stores the notifier passed in but does
 * not otherwise read it.
 */
package com.welrenex;

import com.google.android.gms.ads.reward.RewardItem;

public class AdReward implements RewardItem {
    
	public final RewardedNotifier owner;
    
	

	public AdReward(RewardedNotifier rewardedNotifier) {
		super();
		owner = rewardedNotifier;
	}

	@Override
    public String getType() {
        return "reward";
    }

    @Override
    public int getAmount() {
        return 1;
    }
}
