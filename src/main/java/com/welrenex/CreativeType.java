package com.welrenex;

/**
 * The kind of creative a web view shows; link routing and click tracking differ by kind.
 */
public enum CreativeType {
	MRAID, VAST, URL_WEBVIEW
}
