/*
 * Prepares a VAST video ad and hands it to the main thread. It prepares a MediaPlayer on the
 * controller's VAST URL and picks an optional fallback image URL and a click-through URL. It
 * downloads and decodes that image, then posts a PlayerStartRunnable with the player, click URL,
 * image and handler to a main-looper handler. If the player cannot be prepared, the listener gets
 * a HighlanderException and nothing is posted. If only the image fails, the failure is logged and
 * the image is left null.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MediaAdLoader implements Runnable {
	public final VastAdController adHolder;
	public final AdEventListener listener;
	public final RelativeLayout holder;

	public MediaAdLoader(VastAdController adHolder, AdEventListener listener, RelativeLayout container) {
		this.adHolder = adHolder;
		this.listener = listener;
		this.holder = container;
	}

	@Override
	public void run() {
		try {
			String vastURL = VastAdController.getVastUrl(adHolder);

			final MediaPlayer mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				mediaPlayer.setDataSource(vastURL);
				// prepare() is synchronous, so this call blocks the running thread until the media
				// is ready or fails.
				mediaPlayer.prepare();
			} catch (IOException e) {
				// The player is released before the exception is rethrown, so a failed preparation
				// does not keep the native player; the outer catch then reports the error.
				mediaPlayer.release();
				throw e;
			}
			String fallbackURL = null;
			// The controller's fallback URL comes first; failing that, the session's sequence
			// value is used only if the session exists, is enabled and has one; otherwise there is
			// no image.
			if (VastAdController.getFallbackUrl(adHolder) != null) {
				fallbackURL = VastAdController.getFallbackUrl(adHolder);
			} else if (adHolder.vastDocument.getAdSession() != null && adHolder.vastDocument.getAdSession().isEnabled() && adHolder.vastDocument.getAdSession().getSequence() != null) {
				fallbackURL = adHolder.vastDocument.getAdSession().getSequence();
			}

			Bitmap fallbackImage;

			if (fallbackURL != null) {
				// A failed image download only leaves the image out; playback still goes on
				try {
					Map<String, String> headers = new HashMap<String, String>();
					byte[] data = WebUtil.fetchBytes(new URL(fallbackURL), headers);

					// decodeByteArray returns null for bytes it cannot decode, so the image may be
					// null even after a successful download.
					fallbackImage = BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (MalformedURLException exception) {
					VastAdController.getLog().warnError("ERROR", exception);
					fallbackImage = null;
				} catch (IOException exception) {
					VastAdController.getLog().warnError("ERROR", exception);
					fallbackImage = null;
				} catch (AdException4 exception) {
					VastAdController.getLog().warnError("ERROR", exception);

					fallbackImage = null;
				}
			} else {
				fallbackImage = null;
			}
			final Handler handler = new SafeHandler(Looper.getMainLooper());

			final String clickThrough;
			// The click-through comes from the document's click URL, then from the session's
			// placement id, and is null when neither exists.
			if (adHolder.vastDocument.getClickUrl() != null) {
				clickThrough = adHolder.vastDocument.getClickUrl();
			} else if (adHolder.vastDocument.getAdSession() != null && adHolder.vastDocument.getAdSession().getPlacementId() != null) {
				clickThrough = adHolder.vastDocument.getAdSession().getPlacementId();
			} else {
				clickThrough = null;
			}
			handler.post(new PlayerStartRunnable(this, mediaPlayer, clickThrough, fallbackImage, handler));

		} catch (FileNotFoundException e) {
			VastAdController.getLog().warnError("ERROR:", e);
			listener.onError(new HighlanderException("FILE NOT FOUND", e));
			return;
		} catch (MalformedURLException e) {
			VastAdController.getLog().warnError("ERROR:", e);
			listener.onError(new HighlanderException("MalformedURLException", e));
			return;
		} catch (IOException e) {
			VastAdController.getLog().warnError("ERROR:", e);
			listener.onError(new HighlanderException("IOException", e));
			return;
		}

	}
}
