/*
 * Forwards the first engine click to the AdLoader's click listener and ignores load events.
 */
package com.welrenex;

public class ClickForwarder implements EngineCallbacks {
    
    public final AdLoader host;
    public boolean clicked;
    
    public ClickForwarder(AdLoader host) {
        this.host = host;
    }
    
    @Override
    public synchronized void adClicked() {
        // The flag is checked and set under the instance lock, so concurrent clicks report only
        // once. When the listener is null, the click is still used up.
        if (clicked) {
            return;
        }
        clicked = true;
        AdClickListener cbs = AdLoader.getCallbacks(host);
        if (cbs != null) {
            cbs.adClicked();
        }
    }

    @Override
    public void onAdLoaded() {
    }

}
