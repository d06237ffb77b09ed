/*
 * Builds and wires a video ad player view. The constructor inflates the layout through
 * VideoControlsFactory, adds it to the container and sets the video URI. It also registers
 * separate listener objects for errors, preparation, completion, touch, play/pause, replay, seek,
 * the volume bar and volume keys. Those listeners reach the player's private state through the
 * static getters and setters here, so several fields are shared across threads. Volume works on
 * the music stream: the constructor derives 10% and 50% steps from the stream maximum, muteVolume
 * zeroes the stream and keeps the old level, and restoreVolume sets a level back.
 */
package com.welrenex;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrenex.engine.CoreValues;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class VideoPlayer {

	private static final Logger LOG = LoggerFactory.getLogger(VideoPlayer.class);
	private final ViewGroup container;
	private final View videoLayout;

	private final Context context;

	private final AdData videoView;

	/**
	 * Controls whether the control bar and volume bar are shown; onVolumeKey checks it on every
	 * volume key press.
	 */
	private final boolean showButtons;

	private final PostitialConfigLoader holder;
	private final Executor executor;
	private final Executor backgroundExecutor;
	
	private final Handler handler;
	
	private final int ownerFlag;
	
	/**
	 * The VideoProgressTracker built in the constructor. It runs on the background executor after
	 * each volume key and is referred to by refreshVolume.
	 */
	private final Runnable volumeTask;

	private Mapper<Void, ClickCoordinatesEngine.ClickPoints> completionCallback;
	private Mapper<Void,VideoPlayer> startedCallback;
	private Mapper<Void,Void> preparedCallback;
	private Mapper<Void,VideoPlayer> errorCallback;
	/**
	 * Written through setOriginalVolume as well as in the constructor; volatile so a write on one
	 * thread is seen by readers on another.
	 */
	private volatile int originalVolume;
	/**
	 * The constructor sets this to at least 1, even when 10% of the stream maximum rounds down to
	 * 0.
	 */
	private final int minVolume;
	/**
	 * Half the stream maximum, truncated; it is 0 when the maximum is 1.
	 */
	private final int maxHalfVolume;
	/**
	 * False at construction and changed only through setPlaying. onVolumeKey reads it to choose
	 * which button task to run and whether to show the volume bar.
	 */
	private volatile boolean playing;
	/**
	 * The level the music stream had before the last muteVolume call, kept for the volume button
	 * to give back.
	 */
	private int savedVolume;
	private final ImageButton closeButton;
	/**
	 * Kept separate from savedVolume and written only through setStoredVolume.
	 */
	private int storedVolume;


	/**
	 * Passes presumingPrepared as the click callback, with no start or error callback and a
	 * NullVoidTransform as the dismiss callback. The play button is therefore shown only when
	 * presumingPrepared is non-null.
	 */
	public VideoPlayer(final Context context, final AdConfig conf,
					   final Uri videoUrl, final Mapper<Void,Void> onPrepared, final ViewGroup container,
					   final Handler handler, final ExecutorService executor,
					   final Mapper<Void,Void> presumingPrepared, int ownerFlag, boolean withButtons) {
		this(context, conf, videoUrl, onPrepared, container, handler, executor,
				presumingPrepared, null, null, new NullVoidTransform(), ownerFlag, withButtons);
	}

	/**
	 * These static accessors give the separate listener classes read and write access to private
	 * fields. They add no locking; only originalVolume and playing are volatile.
	 */
	public static int getSavedVolume(VideoPlayer player) {
		return player.savedVolume;
	}

	public static int getStoredVolume(VideoPlayer player) {
		return player.storedVolume;
	}

	public static int getOriginalVolume(VideoPlayer player) {
		return player.originalVolume;
	}

	public static int getMaxHalfVolume(VideoPlayer player) {
		return player.maxHalfVolume;
	}

	public static int getMinVolume(VideoPlayer player) {
		return player.minVolume;
	}

	public static ImageButton getCloseButton(VideoPlayer player) {
		return player.closeButton;
	}

	public static Mapper<Void,VideoPlayer> getErrorCallback(VideoPlayer player) {
		return player.errorCallback;
	}

	public static Mapper<Void,VideoPlayer> getStartedCallback(VideoPlayer player) {
		return player.startedCallback;
	}

	public static Handler getHandler(VideoPlayer player) {
		return player.handler;
	}

	public static AdData getVideoView(VideoPlayer player) {
		return player.videoView;
	}

	public static boolean isPlaying(VideoPlayer player) {
		return player.playing;
	}

	public static Runnable getVolumeTask(VideoPlayer player) {
		return player.volumeTask;
	}

	public static Executor getBackgroundExecutor(VideoPlayer player) {
		return player.backgroundExecutor;
	}

	public static Mapper<Void, ClickCoordinatesEngine.ClickPoints> getCompletionCallback(VideoPlayer player) {
		return player.completionCallback;
	}

	public static PostitialConfigLoader getHolder(VideoPlayer player) {
		return player.holder;
	}

	public static Executor getExecutor(VideoPlayer player) {
		return player.executor;
	}


	public VideoPlayer(final Context context, final AdConfig conf, final Uri videoUrl,
					   final Mapper<Void,Void> onPrepared, final ViewGroup container, final Handler handler,
					   final ExecutorService executor, final Mapper<Void,Void> onClick, final Mapper<Void,VideoPlayer> startedCallback,
					   final Mapper<Void,VideoPlayer> errorCallback,
					   final Mapper<Void, Void> onDismissVideo,
					   final int ownerFlag, boolean withButtons) {

		this.startedCallback=startedCallback;
		// The click callback is kept as preparedCallback. Whether it is null decides below if the
		// play button is shown at all.
		this.preparedCallback=onClick;
		this.errorCallback=errorCallback;

		this.container=container;
		this.handler=handler;
		this.context=context;
		this.ownerFlag=ownerFlag;

		this.showButtons=withButtons;
		
		// Both executors wrap the same ExecutorService given by the caller. Button tasks go
		// through executor, and the volume task goes through backgroundExecutor.
		this.executor=new SerialExecutor2(executor);
		this.backgroundExecutor=ExecutorProxyFactory.createProxy(executor, executor, 1);
		
		holder=new PostitialConfigLoader(conf);
		final VideoControlsFactory inflater=new VideoControlsFactory(conf,context,ownerFlag, executor);
		videoLayout=inflater.buildLayout();
		
		// The view with this id must be an AdData, or the cast throws. The error and prepared
		// listeners are attached before the URI is set further down.
		videoView=(AdData) videoLayout.findViewById(ResourceIds.videoView);
		videoView.setOnErrorListener(new VideoErrorListener(this, onDismissVideo, context));
		videoView.setOnPreparedListener(new VideoPreparedListener(this, startedCallback));


		final ImageButton playButton=(ImageButton) videoLayout.findViewById(ResourceIds.playButton);
		final TextView endTime=(TextView) videoLayout.findViewById(ResourceIds.endTime);
		final SeekBar progress=(SeekBar) videoLayout.findViewById(ResourceIds.progressBar);
		final SeekBar volumeBar=(SeekBar) videoLayout.findViewById(ResourceIds.volumeBar);
		// The volume bar works on a 0–100 scale and starts hidden; onVolumeKey shows it only while
		// playing with buttons enabled.
		volumeBar.setMax(100);
		volumeBar.setVisibility(View.GONE);
		
		playing=false;
		if (this.preparedCallback==null){
			playButton.setVisibility(View.GONE);
		}else{
			playButton.setOnClickListener(new DebouncedClickListener(this, onClick, container, context, handler));
		}
		final VideoProgressTracker vpt;
		final View buttons=videoLayout.findViewById(ResourceIds.buttonsLayout);
		LOG.info("withButtons in vidplayer" + withButtons);
		if (!withButtons){
			buttons.setVisibility(View.GONE);
		}else{
			buttons.setVisibility(View.VISIBLE);
		}
		final AudioManager audioManager = (AudioManager) 
			    context.getSystemService(Context.AUDIO_SERVICE);
		
		// Example: a stream maximum of 15 gives 1.5, so minVolume is 1 and maxHalfVolume is 7. A
		// maximum of 7 gives 0.7, which truncates to 0, so minVolume is forced to 1 and
		// maxHalfVolume is 3.
		if ((int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.10) == 0) {
			minVolume = 1;
		}else{
			minVolume = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.10);
		}
		maxHalfVolume = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.50);
		
		// Retrieve current volume
		originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		LOG.info("original volume is " + originalVolume + ", minVolume=" + minVolume + ", maxHalfVolume=" + maxHalfVolume);
		
		vpt=new VideoProgressTracker(this, audioManager, volumeBar,
				handler, progress, endTime, buttons);
		// volumeTask is assigned once here to a new tracker, so it is non-null for the whole life
		// of the player.
		volumeTask=vpt;
		
		
		videoView.setVideoURI(videoUrl);
		final LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		this.container.addView(videoLayout,lp);
		videoView.setOnTouchListener(new ControlsTouchListener(this, withButtons, buttons, volumeBar));
		
		final ImageButton volumeKeyButton=(ImageButton) videoLayout.findViewById(ResourceIds.volumeKeyButton);
		// Outside demo mode the volume button is hidden, but it still gets its click listener.
		if (!CoreValues.isDemoMode()) {
			volumeKeyButton.setVisibility(View.GONE);
		}
		volumeKeyButton.setOnClickListener(new CloseButtonHolder(this, handler, volumeKeyButton, audioManager, withButtons, buttons, volumeBar));
		
		final ImageButton x2 = (ImageButton) videoLayout.findViewById(ResourceIds.replayButton);
		// The play/pause toggle is the middle CTA button (ResourceIds.closeButton is the ad container's close button).
		closeButton=(ImageButton)videoLayout.findViewById(ResourceIds.CTA_BUTTON_2);
	
		final ImageButton forward=(ImageButton) videoLayout.findViewById(ResourceIds.forwardButton);	
	
		x2.setOnClickListener(new ReplayClickListener(this, handler));
		forward.setOnClickListener(new SeekForwardClickListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this, progress, endTime, withButtons, buttons, volumeBar, handler, videoUrl));
		closeButton.setOnClickListener(new PlayPauseClickListener(this, handler));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager));
	
		// Key events go to a VolumeKeyListener built with the same button, bar layout, volume bar
		// and audio manager that onVolumeKey takes as arguments.
		inflater.setKeyListener(new VolumeKeyListener(this, volumeKeyButton, buttons, volumeBar, audioManager));
		progress.setOnSeekBarChangeListener(new SeekBarListener(this, handler, endTime));
		
	
	}

	public static int setSavedVolume(VideoPlayer player, int volume) {
		player.savedVolume = volume;
		return volume;
	}

	public static int setOriginalVolume(VideoPlayer player, int volume) {
		player.originalVolume = volume;
		return volume;
	}

	public static int setStoredVolume(VideoPlayer player, int volume) {
		player.storedVolume = volume;
		return volume;
	}
	

	/**
	 * Both control methods only post a task to the handler, so the work runs on the handler's
	 * thread whichever thread calls them.
	 */
	public void showControls(){
		handler.post(new PausePlayerTask(this));
	}
	
	public void hideControls(){
		handler.post(new PlayerStartTask(this));
	}
	
	public void refreshVolume(){
		if (volumeTask!=null){
			handler.post(new ExecutorStarter(this));
		}
	}


	public static Logger getLogger() {
		return LOG;
	}

	/**
	 * Returns the AdData video view found inside the layout, not the videoLayout root.
	 */
	public AdData getVideoLayout() {
		return videoView;
	}


	/**
	 * Mutes the music stream and keeps the volume it had for the volume button to give back.
	 */
	public void muteVolume() {
		savedVolume = muteAndSaveVolume(context);
	}

	public static boolean setPlaying(VideoPlayer player, boolean playing) {
		player.playing = playing;
		return playing;
	}


	/**
	 * Returns the music stream level read just before it is set to 0. Flags of 0 change the volume
	 * without showing the system volume UI.
	 */
	public static int muteAndSaveVolume(Context context) {
		AudioManager audioManager = (AudioManager)   context.getSystemService(Context.AUDIO_SERVICE);
		 int storedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		return storedVolume;
	}
	
	/**
	 * Sets the music stream to the given level without showing the system volume UI, for example
	 * to a level that muteAndSaveVolume returned.
	 */
	public static void restoreVolume(Context context, int volume) {
		AudioManager audioManager = (AudioManager)   context.getSystemService(Context.AUDIO_SERVICE);
		 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}


	/**
	 * When hidden, the layout is set to GONE, so it takes no space in the container.
	 */
	public void setVisible(final boolean visible) {
		if (visible){
			this.videoLayout.setVisibility(View.VISIBLE);
		}else{
			this.videoLayout.setVisibility(View.GONE);
		}
	}


	public boolean onVolumeKey(int k, KeyEvent event, ImageButton volumeKeyButton, View progressLayout, SeekBar volumeBar, AudioManager audioManager2) {

		// Android key code 25 is volume down and 24 is volume up. On volume down with the stream
		// already at 0, muteVolume runs and records 0 as savedVolume before CloseButtonLoader4 is
		// queued; otherwise CloseButtonLoader5 is queued.
		if(k==25){
			if (audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC)==0){
				muteVolume();
				executor.execute(new CloseButtonLoader4(this,volumeKeyButton));
			}else{
				executor.execute(new CloseButtonLoader5(this,volumeKeyButton));
			}
			
			// The bar layout follows showButtons. The volume bar also needs the player to be
			// playing, so a paused player with buttons shows the bar layout but not the volume
			// bar.
			if (showButtons) {
				progressLayout.setVisibility(View.VISIBLE);
			}else{
				progressLayout.setVisibility(View.GONE);
			}
			if (playing && showButtons){
				volumeBar.setVisibility(View.VISIBLE);
			}else{
				volumeBar.setVisibility(View.GONE);
			}
			// The volume task runs after every handled volume key so the bar can follow the new
			// stream level.
			backgroundExecutor.execute(volumeTask);
			return true;
		}else if(k==24){
			// On volume up, the task queued depends only on the playing flag, not on the current
			// stream level.
			if (playing){
				executor.execute(new CloseButtonLoader6(this,volumeKeyButton));
			}else{
				executor.execute(new CloseButtonLoader7(this,volumeKeyButton));
			}
			if (showButtons){
				progressLayout.setVisibility(View.VISIBLE);
			}else{
				progressLayout.setVisibility(View.GONE);
			}
			if (playing && showButtons){
				volumeBar.setVisibility(View.VISIBLE);
			}else{
				volumeBar.setVisibility(View.GONE);
			}
			backgroundExecutor.execute(volumeTask);
		}
		
		// True is returned for every key code, including ones other than the two volume keys,
		// which have no other effect.
		return true;
	}


	/**
	 * Can be set after construction; listeners read it through getCompletionCallback, so it may
	 * still be null when they run.
	 */
	public void setCompletionCallback(
			Mapper<Void, ClickCoordinatesEngine.ClickPoints> mapper) {
		this.completionCallback=mapper;
	}

}
