package com.welrenex;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class VideoLoadTask implements Runnable {

	public final VideoAdController owner;
	public final String url;
	public final AdEventListener callback;
	
	
	public VideoLoadTask(VideoAdController owner,String url,AdEventListener callback){
		this.owner = owner;
		this.url = url;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		
		try {
			SafeHandler handler = new SafeHandler(Looper.getMainLooper());
			String maxVids = (String) owner.getProperties().get("MAX_VIDS");
			int max = 5;
			if (maxVids != null) {
				max = Integer.valueOf(maxVids);
			}

			owner.setVideoFile(VideoCache.writeVideoFile(owner.getContext(), url, max));
			String click = (String) owner.getProperties().get("CLICK_URL_PROPERTY");
			String endfirst = (String)( owner.getProperties().get(( "ENDCARD_URL_PROPERTY" ) ) );
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayout main = new RelativeLayout(owner.getContext());
			main.setLayoutParams(params);
			owner.getAdConfig().getView().post(new RenderSetupTask(this,click, handler,endfirst, main, params));
		
		} catch (FileNotFoundException e) {
			VideoAdController.getLog().error("ERROR:", e);
			callback.onError(new HighlanderException("FILE NOT FOUND", e));
		} catch (MalformedURLException e) {
			VideoAdController.getLog().error("ERROR:", e);
			callback.onError(new HighlanderException("MalformedURLException", e));
		} catch (IOException e) {
			VideoAdController.getLog().error("ERROR:", e);
			callback.onError(new HighlanderException("IOException", e));
		}
		
		
	}

	
	
}
