/*
 * MediaPlayer prepared callback for a custom video view. It records state 2, derives pause and
 * seek permissions from the player's metadata through reflection, notifies any registered prepared
 * listener, enables the controller, stores the video size and applies a pending seek. It then
 * starts playback or shows the controller, depending on whether the state is 3 and whether the
 * target size already matches the video size.
 */
package com.welrenex;

import android.media.MediaPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Called when the media file is ready for playback.
 */
public class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
	public final AdData videoView;

	public VideoPreparedListener2(AdData villedVideoView) {
		super();
		videoView = villedVideoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		AdData.setState(videoView, 2);
		
		Object data = null;
		try {
			// getMetadata is looked up by reflection instead of being called directly. If it can't
			// be found or invoked, the error is logged, data stays null, and the fallback branch
			// enables every capability.
			Method getMetadata = MediaPlayer.class.getMethod("getMetadata", new Class[]{boolean.class, boolean.class});
			if (getMetadata!=null){
				data = getMetadata.invoke(mp, false,false);
			}
		} catch (SecurityException e1) {
			AdData.getLogger().warnError("<VideoView><3>, videoview error security exception:", e1);
			
		} catch (NoSuchMethodException e1) {
			AdData.getLogger().warnError("<VideoView><4>, videoview error no such method exception:", e1);
		} catch (IllegalArgumentException e) {
			AdData.getLogger().warnError("<VideoView><5>, error:", e);
		} catch (IllegalAccessException e) {
			AdData.getLogger().warnError("<VideoView><6>, error:", e);
		} catch (InvocationTargetException e) {
			AdData.getLogger().warnError("<VideoView><7>, error:", e);
		}
		
		if (data!=null) {
			try {
				Method has = data.getClass().getMethod("has", int.class);
				Method getBoolean = data.getClass().getMethod("getBoolean", int.class);
				
				// A capability is allowed when its key is absent or its boolean is true; only a
				// present false disables it. For example, has false gives true, while has true
				// with getBoolean false gives false. Key 29 sets pause, 30 sets seek back and 31
				// sets seek forward.
				boolean pause = !(Boolean) has.invoke(data, 29) || 
						(Boolean) getBoolean.invoke(data, 29);
				AdData.setCanPause(videoView, pause);

				boolean seekBack = !(Boolean) has.invoke(data, 30) || 
						(Boolean) getBoolean.invoke(data, 30);
				AdData.setCanSeekBack(videoView, seekBack);

				boolean seekForward = !(Boolean) has.invoke(data, 31) || 
						(Boolean) getBoolean.invoke(data, 31);
				AdData.setCanSeekForward(videoView, seekForward);
			} catch (IllegalArgumentException e) {
				AdData.getLogger().warnError("<VideoView><8>, ERROR:", e);
			} catch (IllegalAccessException e) {
				AdData.getLogger().warnError("<VideoView><9>, ERROR:", e);
			} catch (InvocationTargetException e) {
				AdData.getLogger().warnError("<VideoView><10>, ERROR:", e);
			} catch (SecurityException e) {
				AdData.getLogger().warnError("<VideoView><11>, ERROR:", e);
			} catch (NoSuchMethodException e) {
				AdData.getLogger().warnError("<VideoView><12>, ERROR:", e);
			}
		}else {
			// Without metadata, the seek-forward, seek-back and pause flags are set in that order,
			// starting from true, with each setter's return value passed to the next setter.
			AdData.setCanPause(videoView, AdData.setCanSeekBack(videoView, AdData.setCanSeekForward(videoView, true)));
		}

		if (AdData.getOnPreparedListener(videoView) != null) {
			// video is ready for playback
			AdData.getOnPreparedListener(videoView).onPrepared(AdData.getMediaPlayer(videoView));
		}
		
		if (AdData.getMediaController(videoView) != null) {
			AdData.getMediaController(videoView).setEnabled(true);
		}
		
		AdData.setVideoWidth(videoView, mp.getVideoWidth());
		AdData.setVideoHeight(videoView, mp.getVideoHeight());

		int seekToPosition = AdData.getSeekWhenPrepared(videoView);
		
		// A pending seek position is applied only when it is non-zero.
		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}
		
		// MediaPlayer reports 0 for a width or height that isn't known yet; in that case only the
		// state check below decides whether playback starts.
		if (AdData.getVideoWidth(videoView) != 0 && AdData.getVideoHeight(videoView) != 0) {
			videoView.getHolder().setFixedSize(AdData.getVideoWidth(videoView), AdData.getVideoHeight(videoView));

			// For a video with a known size, start and controller handling happen only once the
			// target size equals the video size; otherwise nothing more happens in this callback.
			if (AdData.getTargetWidth(videoView) == AdData.getVideoWidth(videoView) && AdData.getTargetHeight(videoView) == AdData.getVideoHeight(videoView)) {
				if (AdData.getState(videoView) == 3) {
					videoView.start();
					if (AdData.getMediaController(videoView) != null) {
						AdData.getMediaController(videoView).show();
					}
				}
				else if (!videoView.isPlaying() && (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
					if (AdData.getMediaController(videoView) != null) {
						// Show the media controls when we're paused into a video and make 'em stick.
						AdData.getMediaController(videoView).show(0);
					}
				}
			}
		}
		else {
			// When the size is unknown, state 3 still starts playback, but the controller is not
			// shown.
			if (AdData.getState(videoView) == 3) {
				videoView.start();
			}
		}
	}
}
