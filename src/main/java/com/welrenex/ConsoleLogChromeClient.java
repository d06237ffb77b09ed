/*
 * Logs each WebView console message with its line number. It adds a hint when the page cannot call
 * MraidInterface, then returns the default result.
 */
package com.welrenex;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient{

    public final MraidAd owner;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        try {
            MraidAd.getLogger().info("console message " + consoleMessage.message() + " " + consoleMessage.lineNumber());
            // Both substrings must appear, so "MraidInterface.open is not a function" matches.
            if (consoleMessage.message().contains("MraidInterface") && consoleMessage.message().contains("not a function")) {
                MraidAd.getLogger().info("Error with finding the MraidInterface - check if proguard is configured properly");
            }
        } catch (Throwable t) {
            MraidAd.getLogger().warnError("ERROR:", t);
        }

        return super.onConsoleMessage(consoleMessage);
    }

    public ConsoleLogChromeClient(MraidAd owner) {
        super();
        this.owner = owner;
    }

}
