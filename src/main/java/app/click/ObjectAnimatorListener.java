/*
 * Makes the target image visible when its animator ends. Android also calls onAnimationEnd after a
 * cancel, so a cancelled slide-in leaves the image shown as well.
 */
package app.click;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps an onboarding image shown once its slide-in has run.
 */
public final class ObjectAnimatorListener extends AnimatorListenerAdapter {
    public final ImageView target;

    public ObjectAnimatorListener(ImageView target) {
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        target.setVisibility(View.VISIBLE);
    }
}
