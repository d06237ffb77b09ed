/*
 * Tracks playback of one video ad against the tracker lists in its AdData2. The constructor
 * registers completion listeners on whichever of the video view and media player is present.
 * logMediaState posts progress checkers to the main thread, finishVideo sends the end-of-playback
 * beacons once, and getAdList selects the tracking entries due at a given point. Mute, pause and
 * completion state sit in fields with static accessors that take the controller.
 */
package com.welrenex;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.iab.omid.library.iqzone.adsession.video.VideoEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class VideoAdController {

    public static final Logger log = LoggerFactory.getLogger(VideoAdController.class);
    public final AdData videoView;
    public Handler mainHandler = new SafeHandler(Looper.getMainLooper());
    public final MediaPlayer mediaPlayer;
    public Context context;
    public final String adId;
    public final Executor executor;
    public final AdData2 adData;
    public boolean hasVideoEvents;
    public final VideoEvents videoEvents;
    public boolean videoCompleted;
    public boolean muted;
    public boolean paused;
    public  boolean finished = false;
    public final TimeStampEngine mraidHolder;


    public boolean isFinished() {
        return finished;
    }

    public static Logger getLog() {
        return log;
    }

    public static boolean setMuted(final VideoAdController con,boolean val) {
        con.muted=val;
        return val;
    }

    public static boolean setPaused(final VideoAdController con,boolean val) {
        con.paused=val;
        return val;
    }

    public static boolean setVideoCompleted(final VideoAdController vac,boolean val) {
        vac.videoCompleted=val;
        return val;
    }
    public static MediaPlayer getMediaPlayer(final VideoAdController vac) {
        return vac.mediaPlayer;
    }

    public static String getAdId(final VideoAdController vac) {
        return vac.adId;
    }

    public static boolean hasVideoEvents(final VideoAdController vac) {
        return vac.hasVideoEvents;
    }

    public static boolean isVideoCompleted(final VideoAdController vac) {
        return vac.videoCompleted;
    }

    public static VideoEvents getVideoEvents(final VideoAdController vac) {
        return vac.videoEvents;
    }

    public static boolean isMuted(final VideoAdController vac) {
        return vac.muted;
    }

    public static boolean isPaused(final VideoAdController vac) {
        return vac.paused;
    }

    public static Context getContext(final VideoAdController vac) {
        return vac.context;
    }

    public static TimeStampEngine getMraidHolder(VideoAdController vac) {
        return vac.mraidHolder;
    }

    public VideoAdController(final String adId, final AdData videoView,final MediaPlayer mediaPlayer,final AdData2 baseUrl,final Context context,final Executor executor,final VideoEvents vidEvento,final TimeStampEngine mraidHolder) {
        this.mraidHolder=mraidHolder;
        this.mediaPlayer=mediaPlayer;
        // The given executor is wrapped in SerialExecutor2 and then in WrappingExecutor; the raw
        // executor is not kept.
        this.executor= new WrappingExecutor(new SerialExecutor2(executor));
        this.videoView=videoView;
        adData = baseUrl;
        this.context = context;
        this.videoEvents=vidEvento;
        this.adId=adId;

        // hasVideoEvents is true exactly when a VideoEvents instance was supplied, and it guards
        // the complete call in finishVideo.
        if (this.videoEvents!=null)
            this.hasVideoEvents=true;

        // Either source may be null; only the ones present get a completion listener.
        if (videoView!=null) videoView.setOnCompletionListener(new VideoViewCompletionListener(this));
        
        if (mediaPlayer !=null) mediaPlayer.setOnCompletionListener(new VideoCompletionListener2(this));
    }

    public void logMediaState() {
        log.info("mediaPlayer = " + mediaPlayer);
        // Only the players present get a checker: a ProgressChecker for the media player and a
        // ProgressCheckerRunnable for the video view, both posted to the main-looper handler.
        if (mediaPlayer != null) mainHandler.post(new ProgressChecker(this));

        log.info("video = " + videoView);
        if (videoView != null) mainHandler.post(new ProgressCheckerRunnable(this));
    }


    public void finishVideo() {
        // The end is seen both by the completion listener and by the progress check; it is
        // reported once.
        if (finished) {
            return;
        }
        finished=true;
        // The beacons are the errorTrackers list returned by getErrorTrackers after
        // mraidHolder.replaceAll, sent with adId as the third argument.
        BeaconSender.send(new ConnectivityChecker(context), mraidHolder.replaceAll(adData.getErrorTrackers()), adId);
        // A failure from VideoEvents.complete is printed and swallowed, so the beacons already
        // sent stand and finished stays true.
        if (hasVideoEvents)
            try {
                videoEvents.complete();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    public static List getAdList(VideoAdController vac, int maxDispatchedEventId, int count) {
        return vac.getAdList(maxDispatchedEventId, count);
    }

    public final List<FlaggedString> getAdList(int maxDispatchedEventId, int count) {

        // When checkArgument on count > 0 returns false, the immutable empty list is returned.
        if (Checks.Assertions.checkArgument(count > 0)) {
            // Example: 15000 and 60000 give an elapsed ratio of 0.25, while the int 15000 itself
            // is the threshold for the time-based list.
            float elapsedRatio = ((float) maxDispatchedEventId) / count;

            List<FlaggedString> goodList = new ArrayList<FlaggedString>();
//use current event and event history to determine what events to record
            List<TimedDuration> adTokens = adData.getTrackingEvents();

            TimedDuration adToken = new TimedDuration("",maxDispatchedEventId);

            int adListSize = adTokens.size();

            for (int i = 0; i < adListSize; i++) {
                TimedDuration toke = adTokens.get(i);
                if ((toke.compareDuration(adToken) <= 0)&&(!toke.isChecked())) {
                    goodList.add(toke);
                }
            }



            // getVideoEvents returns the WeightedValue list. Unchecked entries whose weight
            // compares at or below the elapsed ratio are added after the time-based ones.
            List<WeightedValue> videoToy = adData.getVideoEvents();

            WeightedValue videoToken = new WeightedValue("",elapsedRatio);

            int videoListSize = videoToy.size();

            for (int i = 0; i < videoListSize; i++) {
                WeightedValue quartilish = videoToy.get(i);
                if ((quartilish.compareWeight(videoToken) <= 0)&&(!quartilish.isChecked())) {
                    goodList.add(quartilish);
                }
            }

            // Nothing here sets the checked flag, so an unchecked entry is returned again on every
            // later call until something marks it.
            return goodList;
        } else return Collections.emptyList();
    }
}
