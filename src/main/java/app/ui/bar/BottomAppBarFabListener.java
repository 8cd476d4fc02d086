package app.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Handles the same end and start steps as BottomAppBarAnimationListener, but clears menuAnimator
 * instead of modeAnimator.
 */
public class BottomAppBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    /**
     * Runs after a cancel too. dispatchAnimationEnd is called before menuAnimator is set to
     * null.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.bar.dispatchAnimationEnd();
        Objects.requireNonNull(this.bar);
        this.bar.menuAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.animatingModeChangeCounter++;
    }
}
