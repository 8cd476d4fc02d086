package app.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimationListener(BottomAppBar bar) {
        this.bar = bar;
    }

    /**
     * End also fires after a cancel, so dispatchAnimationEnd runs and modeAnimator is cleared for
     * every animation that started.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.bar.dispatchAnimationEnd();
        this.bar.modeAnimator = null;
    }

    /**
     * animatingModeChangeCounter goes up once per start; dispatchAnimationEnd brings it down.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.animatingModeChangeCounter++;
    }
}
