// Stand-in for the Umeng share SDK's Twitter receiver: receives the Twitter composer's share
// result broadcast and logs it under the tag "UmengShare" (success with the tweet id, failure or
// cancel).
package com.umeng.socialize.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMTwitterReceiver extends BroadcastReceiver {
    static final String TAG = "UmengShare";
    static final String PREFIX = "com.twitter.sdk.android.tweetcomposer.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if ((PREFIX + "UPLOAD_SUCCESS").equals(action)) {
            Log.i(TAG, "twitter share success " + intent.getLongExtra("EXTRA_TWEET_ID", 0));
        } else if ((PREFIX + "UPLOAD_FAILURE").equals(action)) {
            Log.i(TAG, "twitter share failure");
        } else if ((PREFIX + "TWEET_COMPOSE_CANCEL").equals(action)) {
            Log.i(TAG, "twitter share cancel");
        }
    }
}
