// Stand-in for the Mintegral ad SDK's BannerSize: a banner's size type, width and height. The stand-in's banner is
// a line of text that takes the size of its text, so the size is not applied.
package com.mintegral.msdk.out;

public class BannerSize {
    public BannerSize(int type, int width, int height) {
    }
}
