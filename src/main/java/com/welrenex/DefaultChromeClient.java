/*
 * A WebChromeClient with default behaviour that only keeps a reference to its WebAdView.
 */
package com.welrenex;

import android.webkit.WebChromeClient;

public class DefaultChromeClient extends WebChromeClient {

    public final WebAdView owner;

    public DefaultChromeClient(WebAdView owner) {
        super();
        this.owner = owner;
    }

}
