package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/**
 * A tap on the video: shows the controls (when the player has them; the volume task hides them
 * after 3 s) and hands the tap's points to the player's click callback.
 */
public class ControlsTouchListener implements View.OnTouchListener {

	public final VideoPlayer player;
	public final boolean withButtons;
	public final View buttons;
	public final SeekBar volumeBar;
	public PointF down;
	public PointF downRaw;

	public ControlsTouchListener(VideoPlayer player, boolean withButtons, View buttons, SeekBar volumeBar) {
		this.player = player;
		this.withButtons = withButtons;
		this.buttons = buttons;
		this.volumeBar = volumeBar;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			down = new PointF(event.getX(), event.getY());
			downRaw = new PointF(event.getRawX(), event.getRawY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (withButtons) {
				buttons.setVisibility(View.VISIBLE);
				volumeBar.setVisibility(VideoPlayer.isPlaying(player) ? View.VISIBLE : View.GONE);
				VideoPlayer.getBackgroundExecutor(player).execute(VideoPlayer.getVolumeTask(player));
			}
			Mapper<Void, ClickCoordinatesEngine.ClickPoints> click = VideoPlayer.getCompletionCallback(player);
			if (click != null && down != null) {
				click.apply(new ClickCoordinatesEngine.ClickPoints(down, new PointF(event.getX(), event.getY()), downRaw,
						new PointF(event.getRawX(), event.getRawY())));
			}
		}
		return true;
	}
}
