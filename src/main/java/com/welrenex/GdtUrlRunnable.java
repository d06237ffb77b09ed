/*
 * Requests one tracking URL, feeds its response into a parameter map, then hands control back to
 * the UI thread. run replaces placeholders twice: first with the TimeStampEngine, then with the
 * ClickCoordinatesEngine using the ClickTracker's point state. It fetches the result through
 * DebugLog.fetch, and on a non-empty response processes it into params and populates the listener.
 */
package com.welrenex;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class GdtUrlRunnable implements Runnable {

    public final ClickTracker owner;
    public final String url;
    public final ClickCoordinatesEngine macroReplacer;
    public final TimeStampEngine requestBuilder;
    public final Context context;
    public final Map params;
    public final TrackingUrls listener;
    public final Runnable beforeResponse;
    public final Runnable afterResponse;
    
    public GdtUrlRunnable(ClickTracker owner, String url, ClickCoordinatesEngine macroReplacer, 
    		TimeStampEngine requestBuilder, Context context, Map params, TrackingUrls listener, 
    		Runnable beforeResponse, Runnable afterResponse) {
    	this.owner = owner;
		this.url = url;
        this.macroReplacer = macroReplacer;
        this.requestBuilder = requestBuilder;
        this.context = context;
        this.params = params;
        this.listener = listener;
        this.beforeResponse = beforeResponse;
        this.afterResponse = afterResponse;
    }

    @Override
    public void run() {
        ClickTracker.getLog().info("gdt url: " + url);
        final String requestedUrl = macroReplacer.replacePlaceholders(requestBuilder.replacePlaceholders(url), owner.getPointState());
        ClickTracker.getLog().info("gdt url macros replaced: " + requestedUrl);
        final String response = DebugLog.fetch(context, requestedUrl);
        ClickTracker.getLog().info("gdt response: " + response);
        
        if (!TextUtils.isEmpty(response)) {
            DebugLog.process(context, params, response);
            listener.populate(params);       			
        }
        // beforeResponse runs on this thread whether or not the response was empty. It always runs
        // before afterResponse, which ChainedRunnable runs later on the UI thread.
        beforeResponse.run();
        UiThread.runOnUiThread(new ChainedRunnable(this));		
    } 
}
