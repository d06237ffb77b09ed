package quaroRia.directoryClie.privacy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once faded, the bar is emptied and hidden, and the next page load may fade it again.
 */
final class FadeOutListener extends AnimatorListenerAdapter {
    final PrivacyH5Activity activity;

    FadeOutListener(PrivacyH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.GONE);
        activity.loaded = false;
    }
}
