package com.welrenex;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

/**
 * The SDK's video view: plays one URI through its own MediaPlayer on this SurfaceView, the way the
 * platform's VideoView does. The player opens once both the URI and the surface are there. States:
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed. The
 * player's own listeners (VideoPreparedListener2, VideoSizeListener, VideoBufferListener,
 * VideoErrorListener2, VideoCompletionListener3) keep the state through the static accessors.
 */
public class AdData extends SurfaceView {

	private static final Logger LOG = LoggerFactory.getLogger(AdData.class);

	private Uri uri;
	private int currentState;
	private int targetState;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer mediaPlayer;
	private int videoWidth;
	private int videoHeight;
	private int surfaceWidth;
	private int surfaceHeight;
	private MediaController mediaController;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private int bufferedPercent;
	private int seekWhenPrepared;
	private boolean canPause;
	private boolean canSeekBack;
	private boolean canSeekForward;

	public AdData(Context context) {
		super(context);
		getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceHolder = holder;
				openVideo();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
				surfaceWidth = w;
				surfaceHeight = h;
				if (mediaPlayer != null && targetState == 3 && videoWidth == w && videoHeight == h) {
					if (seekWhenPrepared != 0) {
						seekTo(seekWhenPrepared);
					}
					start();
				}
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceHolder = null;
				release(true);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// Keeps the video's aspect ratio inside the space given.
		if (videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * height > width * videoHeight) {
				height = width * videoHeight / videoWidth;
			} else if (videoWidth * height < width * videoHeight) {
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	public void setVideoURI(Uri uri) {
		this.uri = uri;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	private void openVideo() {
		if (uri == null || surfaceHolder == null) {
			return;
		}
		release(false);
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener2(this));
			mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener3(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener2(this));
			mediaPlayer.setOnBufferingUpdateListener(new VideoBufferListener(this));
			bufferedPercent = 0;
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			currentState = 1;
		} catch (Exception e) {
			LOG.warnError("<VideoView><1>, unable to open " + uri, e);
			currentState = -1;
			targetState = -1;
			if (onErrorListener != null) {
				onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void release() {
		release(true);
	}

	private void release(boolean clearTargetState) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = 0;
			if (clearTargetState) {
				targetState = 0;
			}
		}
	}

	private boolean inPlaybackState() {
		return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}

	public void start() {
		if (inPlaybackState()) {
			mediaPlayer.start();
			currentState = 3;
		}
		targetState = 3;
	}

	public void pause() {
		if (inPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = 4;
		}
		targetState = 4;
	}

	public void seekTo(int msec) {
		if (inPlaybackState()) {
			mediaPlayer.seekTo(msec);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	public boolean isPlaying() {
		return inPlaybackState() && mediaPlayer.isPlaying();
	}

	/**
	 * The length in ms, or -1 until the media is prepared.
	 */
	public int getDuration() {
		return inPlaybackState() ? mediaPlayer.getDuration() : -1;
	}

	public int getCurrentPosition() {
		return inPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public static Logger getLogger() {
		return LOG;
	}

	public static MediaPlayer getMediaPlayer(AdData v) {
		return v.mediaPlayer;
	}

	public static MediaController getMediaController(AdData v) {
		return v.mediaController;
	}

	public static MediaPlayer.OnPreparedListener getOnPreparedListener(AdData v) {
		return v.onPreparedListener;
	}

	public static MediaPlayer.OnErrorListener getErrorListener(AdData v) {
		return v.onErrorListener;
	}

	public static MediaPlayer.OnCompletionListener getCompletionListener(AdData v) {
		return v.onCompletionListener;
	}

	/**
	 * The state reached; the prepared listener sets it.
	 */
	public static int setState(AdData v, int state) {
		return v.currentState = state;
	}

	/**
	 * The state asked for (3 once start() was called), which the prepared listener compares with.
	 */
	public static int getState(AdData v) {
		return v.targetState;
	}

	public static int setPlayState(AdData v, int state) {
		return v.currentState = state;
	}

	public static int setLoadState(AdData v, int state) {
		return v.targetState = state;
	}

	public static int getVideoWidth(AdData v) {
		return v.videoWidth;
	}

	public static int setVideoWidth(AdData v, int width) {
		return v.videoWidth = width;
	}

	public static int getVideoHeight(AdData v) {
		return v.videoHeight;
	}

	public static int setVideoHeight(AdData v, int height) {
		return v.videoHeight = height;
	}

	public static int getTargetWidth(AdData v) {
		return v.surfaceWidth;
	}

	public static int getTargetHeight(AdData v) {
		return v.surfaceHeight;
	}

	public static int getSeekWhenPrepared(AdData v) {
		return v.seekWhenPrepared;
	}

	public static int setBufferedPercent(AdData v, int percent) {
		return v.bufferedPercent = percent;
	}

	public static boolean setCanPause(AdData v, boolean can) {
		return v.canPause = can;
	}

	public static boolean setCanSeekBack(AdData v, boolean can) {
		return v.canSeekBack = can;
	}

	public static boolean setCanSeekForward(AdData v, boolean can) {
		return v.canSeekForward = can;
	}
}
