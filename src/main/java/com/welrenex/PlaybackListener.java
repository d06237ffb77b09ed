package com.welrenex;

/**
 * Playback events; times are passed as long values.
 */
public interface PlaybackListener {

	public abstract void onProgress(long timePassed);

	public abstract void onBuffer(long timePassed, int percentLoaded);

	public abstract void onComplete(long complete, boolean totalComplete);

	public abstract void onFinished(boolean completed);

	public abstract void onStart();

}
