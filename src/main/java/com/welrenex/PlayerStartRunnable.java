/*
 * Builds a black RelativeLayout centered in its parent, holding an ImageView that shows the bitmap
 * when one is given, and adds it to the loader's holder view. It then installs a new
 * VideoAdController as the companion of the ad holder. Last, it starts a stopwatch and hands a
 * LayoutRunnable carrying the layout, its params and the stopwatch to the primary tracker's
 * executor.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PlayerStartRunnable implements Runnable {

	public final MediaAdLoader mediaAdLoader;
	public final MediaPlayer mediaPlayer;
	public final String url;
	public final Bitmap bitmap;
	public final Handler handler;
 
	
	public PlayerStartRunnable(MediaAdLoader mediaAdLoader,
			MediaPlayer mediaPlayer, String url, Bitmap bitmap, Handler handler) {
		this.mediaAdLoader = mediaAdLoader;
		this.mediaPlayer = mediaPlayer;
		this.url = url;
		this.bitmap = bitmap;
		this.handler = handler;
	}
 
	@Override
	public void run() {
		RelativeLayout.LayoutParams  rule = new RelativeLayout.LayoutParams (
				RelativeLayout.LayoutParams .WRAP_CONTENT, RelativeLayout.LayoutParams .WRAP_CONTENT);
		rule.addRule(RelativeLayout.CENTER_IN_PARENT);	
			RelativeLayout returnVal = new RelativeLayout(VastAdController.getContext(mediaAdLoader.adHolder));	
				returnVal.setLayoutParams(rule);
					ImageView primaryImage = new ImageView(VastAdController.getContext(mediaAdLoader.adHolder));

                    // Clicks on the image are handled by a VideoClickListener that is given this
                    // runnable.
                    primaryImage.setOnClickListener(new VideoClickListener(this));

					// With a null bitmap the image view stays empty and only the black background
					// shows.
					if(bitmap != null){
						primaryImage.setImageBitmap(bitmap);
					} 
					RelativeLayout.LayoutParams fillRule = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					fillRule.addRule(RelativeLayout.CENTER_IN_PARENT);
					returnVal.addView(primaryImage, fillRule); 
					
					returnVal.setBackgroundColor(Color.BLACK);
					
					mediaAdLoader.holder.addView(returnVal);		
					
					// The companion gets the session's USER_AGENT value, this runnable's
					// MediaPlayer and the holder's VAST document, context, executor, video events
					// and tracker sender; its second argument is null.
					VastAdController.setCompanion(mediaAdLoader.adHolder, new VideoAdController(mediaAdLoader.adHolder.getSafeParams().get("USER_AGENT"), null , mediaPlayer, mediaAdLoader.adHolder.vastDocument, VastAdController.getContext(mediaAdLoader.adHolder),  VastAdController.getTaskExecutor(mediaAdLoader.adHolder), VastAdController.getVideoEvents(mediaAdLoader.adHolder), VastAdController.getTrackerSender(mediaAdLoader.adHolder)));
					VastAdController.getLog().info("player.mute and player.start AUDIO");
					
					// The stopwatch is started before the layout task is queued, so its time
					// counts from this point.
					final StopWatch sw = new StopWatch();
					sw.start();
					VastAdController.getPrimaryTracker(mediaAdLoader.adHolder).execute(new LayoutRunnable(this, sw, returnVal, rule));

	}

}
