package quaroRia.directoryClie.privacy;

import android.animation.ValueAnimator;

/**
 * While the bar fades, fills it from progress to 100 by the fade's fraction.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PrivacyH5Activity activity;
    final int progress;

    ProgressUpdateListener(PrivacyH5Activity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.progressBar.setProgress((int) (progress + (100 - progress) * animation.getAnimatedFraction()));
    }
}
