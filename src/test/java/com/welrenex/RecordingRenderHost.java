package com.welrenex;

import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host a render engine tells about its ad, as the render side's listener would be: puts the
 * ad's view on screen and writes down what it hears. surfaceUp does what the window does for a
 * video view's surface; given a screen, it first waits for the video view, which the player puts
 * there after the ad's impression.
 */
public class RecordingRenderHost implements AdEventListener, AdEventListener5 {

	final ViewGroup screen;
	final List<String> heard = new CopyOnWriteArrayList<>();

	RecordingRenderHost(ViewGroup screen) {
		this.screen = screen;
	}

	@Override
	public void onCreated(ViewWrapper2 view, LifecycleListener lifecycle, TimeStampEngine timeStampEngine) {
		screen.addView(view.getView(), 0);
	}

	@Override
	public void onVideoStarted() {
		heard.add("started");
	}

	@Override
	public void onVideoFinished(boolean skipped) {
		heard.add("finished " + skipped);
	}

	@Override
	public void onDismissed() {
		heard.add("dismissed");
	}

	@Override
	public void onError(HighlanderException e) {
		heard.add("error " + e.getMessage());
	}

	@Override
	public void onPropertyChanged(String key, String value) {
		heard.add(key + "=" + value);
	}

	@Override
	public void onAdLoaded() {
		heard.add("loaded");
	}

	@Override
	public void adClicked() {
		heard.add("clicked");
	}

	public static AdData surfaceUp(View screen) throws Exception {
		PostitialJobTest.await(() -> screen.findViewById(ResourceIds.adDataId) != null);
		AdData video = screen.findViewById(ResourceIds.adDataId);
		surfaceUp(video);
		return video;
	}

	public static void surfaceUp(AdData video) {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}
}
