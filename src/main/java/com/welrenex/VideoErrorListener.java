/*
 * Media player error handler that notifies the mapper, shows a long toast and returns false.
 */
package com.welrenex;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

	public final VideoPlayer owner;
	public final Context context;
	public final Mapper listener;

	public VideoErrorListener(VideoPlayer owner, Mapper listener,Context context) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The mapper receives null rather than a LoadResult here, so its apply must accept null.
		listener.apply(null);
		Toast.makeText(context, "ERROR WITH VIDEO", Toast.LENGTH_LONG).show();
		return false;  // return false so the OnCompletionListener is still called
	}

}
