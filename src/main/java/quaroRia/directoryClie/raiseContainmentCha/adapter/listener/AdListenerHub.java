package quaroRia.directoryClie.raiseContainmentCha.adapter.listener;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The one listener of Sigmob's shared rewarded-video ad: hands each event to every Sigmob
 * adapter's callback.
 */
public class AdListenerHub implements WindRewardedVideoAdListener {
    private static final AdListenerHub instance = new AdListenerHub();
    private final List<SigmobVideoAdCallback> listeners = new ArrayList<>();

    public static AdListenerHub getInstance() {
        return instance;
    }

    /**
     * One callback a placement: an adapter made anew for the placement (the game activity was
     * created again) takes the old one's place.
     */
    public void addSigmobListener(SigmobVideoAdCallback listener) {
        listeners.removeIf(l -> l.getAdName().equals(listener.getAdName()));
        listeners.add(listener);
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdLoadSuccess(placementId);
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdPreLoadSuccess(placementId);
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdPreLoadFail(placementId);
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdPlayStart(placementId);
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdPlayEnd(placementId);
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdClicked(placementId);
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo info, String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdClosed(info, placementId);
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdLoadError(error, placementId);
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        for (SigmobVideoAdCallback l : new ArrayList<>(listeners)) l.onVideoAdPlayError(error, placementId);
    }
}
