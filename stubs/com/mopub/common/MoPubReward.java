// Stand-in for the MoPub SDK, the host of the welrenex custom events: the reward a rewarded video ends with.
package com.mopub.common;

public class MoPubReward {
    final String label;
    final int amount;
    final boolean successful;

    MoPubReward(boolean successful, String label, int amount) {
        this.successful = successful;
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }

    public static MoPubReward failure() {
        return new MoPubReward(false, "", 0);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getAmount() {
        return amount;
    }
}
