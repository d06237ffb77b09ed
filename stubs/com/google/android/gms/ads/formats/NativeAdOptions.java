// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the native ad options the adapter builds.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
