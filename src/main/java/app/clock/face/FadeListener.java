/*
 * Animation listener for ClockActivity's background overlay: it shows the overlay when the fade
 * starts and hides it when the fade ends, so the overlay does not reappear at full opacity after
 * the alpha animation finishes.
 */
package app.clock.face;

import android.view.View;
import android.view.animation.Animation;

public class FadeListener implements Animation.AnimationListener {

    public final ClockActivity activity;

    public FadeListener(ClockActivity parent) {
        this.activity = parent;
    }

    public void onAnimationEnd(Animation animation) {
        activity.background.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        // The overlay is made visible first so the fade is actually drawn.
        activity.background.setVisibility(View.VISIBLE);
    }
}
