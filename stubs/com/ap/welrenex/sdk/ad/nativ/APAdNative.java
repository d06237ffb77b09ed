// Stand-in for APAdNative, a native ad type of an outside ad SDK: the postitial presenter only
// holds a reference of this type (OverlayAdPresenter.nativeAd), and no member of it is called.
package com.ap.welrenex.sdk.ad.nativ;

public class APAdNative {
}
