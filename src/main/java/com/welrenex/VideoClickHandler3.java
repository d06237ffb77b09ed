package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.welrenex.imd.MraidInterface;

/**
 * On a video click with a non-empty click URL, this hides the controls, reports the click and
 * pauses playback. It then overlays the container and opens the URL.
 */
public class VideoClickHandler3 implements Mapper<Void, ClickCoordinatesEngine.ClickPoints> {

	@Override
	public Void apply(final ClickCoordinatesEngine.ClickPoints input) {
		try {
			if (owner.adHost.clickUrl != null && ! owner.adHost.clickUrl.equals("")) {
				MraidInterface.getControlsView(owner.adHost.mraidInterface).setVisible(false);
				MraidInterface.getLogger().info("Video clicked");
				MraidInterface.getAdListener(owner.adHost.mraidInterface).adClicked();
				if (MraidInterface.getVideoHolder(owner.adHost.mraidInterface).getPlayer().isPlaying()) {
					MraidInterface.getVideoHolder(owner.adHost.mraidInterface).getPlayer().pause();
				}
				RelativeLayout layout = (RelativeLayout) new ProgressLayoutFactory(MraidInterface.getContext(owner.adHost.mraidInterface)).createLayout();
				
				RelativeLayout shield = new RelativeLayout(MraidInterface.getContext(owner.adHost.mraidInterface));
				shield.setBackgroundColor(Color.BLACK);
				
				// The shield goes in before the progress layout so the layout sits on top.
				MraidInterface.getContainer(owner.adHost.mraidInterface).addView(shield);
				MraidInterface.getContainer(owner.adHost.mraidInterface).addView(layout);
								
				final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.adHost.clickUrl));
				// Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity.
				if (! (MraidInterface.getContext(owner.adHost.mraidInterface) instanceof Activity)) {
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				new SafeHandler().postDelayed(new ActivityLauncher(this, i), 100);
				
			}
		} catch (Throwable t) {
			// Any failure is logged and swallowed; apply always returns null.
			MraidInterface.getLogger().warnError("ERROR", t);
		}
		return null;
	}

	public final MraidSetupRunnable owner;
	
	public VideoClickHandler3(final MraidSetupRunnable owner) {
		this.owner = owner;
	}
	

}
