/*
 * Opens a URL in whatever activity handles a VIEW intent, started from the native ad's context; a
 * null url falls back to a fixed default address.
 */
package com.welrenex;

import android.content.Intent;
import android.net.Uri;

import com.welrenex.android.nativeads.WelreNexNativeAd;

public class OpenUrlRunnable implements Runnable {
    public final WelreNexNativeAd adView;
    public final String url;

    public OpenUrlRunnable(WelreNexNativeAd adView, String url) {
        this.adView = adView;
        this.url = url;
    }

    @Override
    public void run() {
        String URL = this.url;
        if (URL == null) {
            URL = "http://www.google.com";
        }
        Intent browseIntent = new Intent("android.intent.action.VIEW");
        browseIntent.addFlags(268435456);
        browseIntent.setData(Uri.parse(URL));
        WelreNexNativeAd.getContext(this.adView).startActivity(browseIntent);
    }
}
