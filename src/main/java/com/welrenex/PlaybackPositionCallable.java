/*
 * Returns a playback position in milliseconds: the wall-clock time since startMillis, replaced by
 * the video view's current position when the activity's layout holds one. Example: started 5000 ms
 * ago with the view at 3200 gives 3200; with no layout or view it gives 5000.
 */
package com.welrenex;

public class PlaybackPositionCallable extends AbstractValueConverter<Long> {
	public final long startMillis;
	public final AdLoaderActivity activity;

	public PlaybackPositionCallable(AdLoaderActivity adLoaderActivity, long startMillis) {
		super();
		this.activity = adLoaderActivity;
		this.startMillis = startMillis;
	}

	@Override
	public Long get() throws LoadException {
		long retMs = System.currentTimeMillis() - startMillis;
		
		if(AdLoaderActivity.getLayout(activity) != null){
			AdData vv = (AdData) AdLoaderActivity.getLayout(activity).findViewById(ResourceIds.VIDEO_VIEW);
			if(vv!=null){
				retMs = vv.getCurrentPosition();
			}
		}
		return retMs;
	}

}
