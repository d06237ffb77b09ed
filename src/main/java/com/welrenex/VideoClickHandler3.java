/*
 * Handles a click on an MRAID video when the downloader has a non-empty clickUrl. It hides the
 * video player, reports the click to the ad listener, pauses playback, and covers the container
 * with a black shield and a progress layout. It then opens clickUrl in an ACTION_VIEW intent
 * through ActivityLauncher after 100 ms. The given click points are not used, any Throwable is
 * logged rather than thrown, and apply always returns null.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.welrenex.imd.MraidInterface;

public class VideoClickHandler3 implements Mapper<Void, ClickCoordinatesEngine.ClickPoints> {

	@Override
	public Void apply(final ClickCoordinatesEngine.ClickPoints input) {
		try {
			// A null or empty clickUrl makes the click a no-op.
			if (owner.downloader.clickUrl != null && ! owner.downloader.clickUrl.equals("")) {
				MraidInterface.getVideoPlayer(owner.downloader.mraid).setVisible(false);
				MraidInterface.getLogger().info("Video clicked");
				MraidInterface.getAdListener(owner.downloader.mraid).adClicked();
				if (MraidInterface.getVideoPlayer(owner.downloader.mraid).getVideoLayout().isPlaying()) {
					MraidInterface.getVideoPlayer(owner.downloader.mraid).getVideoLayout().pause();
				}
				RelativeLayout layout = (RelativeLayout) new ProgressLayoutFactory(MraidInterface.getContext(owner.downloader.mraid)).createLayout();
				
				RelativeLayout shield = new RelativeLayout(MraidInterface.getContext(owner.downloader.mraid));
				shield.setBackgroundColor(Color.BLACK);
				
				// The shield goes in first, so the progress layout added next sits above it.
				MraidInterface.getContainer(owner.downloader.mraid).addView(shield);
				MraidInterface.getContainer(owner.downloader.mraid).addView(layout);
								
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.downloader.clickUrl));
				if (! (MraidInterface.getContext(owner.downloader.mraid) instanceof Activity)) {
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				new SafeHandler().postDelayed(new ActivityLauncher(this, i), 100);
				
			}
		} catch (Throwable t) {
			MraidInterface.getLogger().warnError("ERROR", t);
		}
		return null;
	}

	public final MraidSetupRunnable owner;
	
	public VideoClickHandler3(final MraidSetupRunnable owner) {
		this.owner = owner;
	}
	

}
