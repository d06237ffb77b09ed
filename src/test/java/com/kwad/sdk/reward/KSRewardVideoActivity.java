// Test stand-in for the Kuaishou SDK's reward video activity, one of the ad activities the debug tracker knows by name.
package com.kwad.sdk.reward;

import android.app.Activity;

public class KSRewardVideoActivity extends Activity {
}
