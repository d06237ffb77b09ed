/*
 * Runnable for when a web ad is shown. It takes two optional scripts from the renderer's safe
 * params, a start-ad event and ON_SHOWN_JS, and runs each one that is present in the ad's web
 * view. Unless IMPRESSIONS_ON_LOAD says otherwise, it then queues ImpressionTask2 on the UI thread
 * 1.5 seconds later.
 */
package com.welrenex;

public class AdShownTask implements Runnable  {
	
	public final WebAdRenderer owner;
	
	public AdShownTask(WebAdRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		WebAdRenderer.logger().info("DERPDERP ADVIEWSHOWN");
		String startAdEvent = (String) owner.getSafeParams().get("START_AD_EVENT");
		if (startAdEvent==null||startAdEvent.trim().isEmpty()) { 
			WebAdRenderer.logger().info("Start Ad Event is empty, must start on visibility.");
		} else {
			WebAdRenderer.logger().info("start ad event: " + startAdEvent);
			WebViewScripts.runScript(startAdEvent, WebAdRenderer.getWebView(owner));
		}
	  
		String js = (String) owner.getSafeParams().get("ON_SHOWN_JS");
		if (js!=null) {
			WebViewScripts.runScript(js, WebAdRenderer.getWebView(owner));
		}
		String specialCase = (String) owner.getSafeParams().get("IMPRESSIONS_ON_LOAD");
		// Only "true", in any letter case, skips the delayed impression task here; null or any
		// other value schedules it.
		if ("true".equalsIgnoreCase(specialCase)) {
		} else {
			UiThread.runOnUiThreadDelayed(new ImpressionTask2(this), 1500);
		}
		
	}

}
