package com.welrenex;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Logs a JS ad page's console.
 */
public class ChromeClient extends WebChromeClient {

	public final WebViewSetupTask owner;

	public ChromeClient(WebViewSetupTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		AdWebHost.getLog().info("console " + consoleMessage.message() + " " + consoleMessage.lineNumber());
		return super.onConsoleMessage(consoleMessage);
	}
}
