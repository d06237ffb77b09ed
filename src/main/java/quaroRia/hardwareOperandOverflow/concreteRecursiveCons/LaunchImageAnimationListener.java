package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * Removes the launch image once its fade has ended.
 */
final class LaunchImageAnimationListener implements Animation.AnimationListener {
    final FrameLayout layout;

    LaunchImageAnimationListener(FrameLayout layout) {
        this.layout = layout;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        contAtomicSu.removeLaunchImage(this.layout);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
