/*
 * Supplies the current playback position: the player view's position when the controller's root
 * layout holds a video view, otherwise System.currentTimeMillis() minus viewStartedTime, e.g. 4500
 * minus a start of 1000 gives 3500.
 */
package com.welrenex;

public class PlaybackPositionProvider extends AbstractValueConverter<Long> {
	
	public final VastAdController videoView;
	public final long startTime;

	public PlaybackPositionProvider(VastAdController videoView, final long viewStartedTime) {
		
		super();
		this.videoView = videoView;
		this.startTime = viewStartedTime;
		
	}
	
	@Override
	public Long get() throws LoadException {
		
		if ( VastAdController.getRootLayout(videoView) != null ) {
			
	        final AdData playerView = (AdData) VastAdController.getRootLayout(videoView).findViewById(ResourceIds.video_view);
	        
	        if ( playerView != null ) {
	        
	        		return (long) playerView.getCurrentPosition();
	        		
	        }
	        
		}
        
		return System.currentTimeMillis() - startTime;
		
	}

}
