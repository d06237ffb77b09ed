/*
 * Key listener that hands each key event from a view to the VideoPlayer's onVolumeKey, along with
 * the button, view, seek bar and audio manager captured at construction. Its boolean result goes
 * back to Android, where true marks the key as consumed and stops further handling.
 */
package com.welrenex;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

public class VolumeKeyListener implements View.OnKeyListener{
	
	public final VideoPlayer volumeController;
	public final ImageButton button;
	public final View view;
	public final SeekBar seekBar;
	public final AudioManager audioManager;

	public VolumeKeyListener(VideoPlayer volumeController, final ImageButton button, final View view, final SeekBar seekBar, final AudioManager audioManager) {
		super();
		this.volumeController = volumeController;
		this.button=button;
		this.view=view;
		this.seekBar=seekBar;
		this.audioManager=audioManager;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return volumeController.onVolumeKey(keyCode, event, button, view, seekBar, audioManager);
	}
}
