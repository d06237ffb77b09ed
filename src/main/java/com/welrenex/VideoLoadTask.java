/*
 * Caches a video for an AdLoaderActivity, with the number of videos capped by MAX_VIDS, and stores
 * the resulting file on the activity. It then posts a RenderSetupTask carrying click and end-card
 * URLs, a main-looper handler and a centered container. I/O failures are logged and then reported
 * to the callback as HighlanderException.
 */
package com.welrenex;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class VideoLoadTask implements Runnable {

	public final AdLoaderActivity owner;
	public final String url;
	public final AdEventListener callback;
	
	
	public VideoLoadTask(AdLoaderActivity owner,String url,AdEventListener callback){
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		try {
			// Bound to the main looper, so work posted through it runs on the UI thread.
			SafeHandler handler = new SafeHandler(Looper.getMainLooper());
			String maxVids = owner.getSafeParams().get("MAX_VIDS");
			// Defaults to 5 when MAX_VIDS is absent. A non-numeric value throws
			// NumberFormatException, which none of the catch blocks below handle.
			int max = 5;
			if (maxVids != null) {
				max = Integer.valueOf(maxVids);
			}

			AdLoaderActivity.setCacheFile(owner, VideoCache.writeVideoFile(AdLoaderActivity.getContext(owner), url, max));
			String click = owner.getSafeParams().get("CLICK_URL_PROPERTY");
			String endfirst = owner.getSafeParams().get("ENDCARD_URL_PROPERTY");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout main = new RelativeLayout(AdLoaderActivity.getContext(owner));
			main.setLayoutParams(params);
			AdLoaderActivity.getAdConfig(owner).getFormatConfig().post(new RenderSetupTask(this,click, handler,endfirst, main, params));
		
		} catch (FileNotFoundException e) {
			AdLoaderActivity.getLog().warnError("ERROR:", e);
			callback.onError(new HighlanderException("FILE NOT FOUND", e));
		} catch (MalformedURLException e) {
			AdLoaderActivity.getLog().warnError("ERROR:", e);
			callback.onError(new HighlanderException("MalformedURLException", e));
		} catch (IOException e) {
			AdLoaderActivity.getLog().warnError("ERROR:", e);
			callback.onError(new HighlanderException("IOException", e));
		}
		
		
	}

	
	
}
