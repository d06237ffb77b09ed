/*
 * Runs the script stored under JAVASCRIPT_INJECTION_AFTER_AD_VIEW_SHOWN_VALUE in the controller's
 * params inside its ad web view. Any Throwable is logged instead of escaping the task.
 */
package com.welrenex;

public class JavascriptInjectionTask implements Runnable {

    public final MraidAd controller;

    public JavascriptInjectionTask(MraidAd controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            String javascriptToInject = (String) controller.getSafeParams().get("JAVASCRIPT_INJECTION_AFTER_AD_VIEW_SHOWN_VALUE");
            WebViewScripts.runScript(javascriptToInject, MraidAd.getAdWebView(controller));
        } catch (Throwable th) {
            MraidAd.getLogger().warnError("ERROR", th);
        }
    }
}
