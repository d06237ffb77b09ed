package quaroRia.directoryClie.raiseContainmentCha.adapter.listener;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * One Sigmob adapter's share of the shared rewarded-video ad's events; AdListenerHub hands each
 * event to every registered callback, which picks its own placements.
 */
public interface SigmobVideoAdCallback extends WindRewardedVideoAdListener {
    /** The placement (adapter name) whose events this callback takes. */
    String getAdName();
}
