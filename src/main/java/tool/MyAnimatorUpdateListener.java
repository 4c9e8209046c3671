package tool;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Listens to the scan icon's rotation; the animator itself does the turning.
 */
public final class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ObjectAnimator animator;

    public MyAnimatorUpdateListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
