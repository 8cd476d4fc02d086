package app.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Handles the same end and start steps as BottomAppBarAnimationListener, but clears T instead of
 * S.
 */
public class BottomAppBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarFabListener(BottomAppBar bar) {
        this.bar = bar;
    }

    /**
     * Runs after a cancel too. x is called before T is set to null.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(this.bar);
        Objects.requireNonNull(this.bar);
        this.bar.T = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.a0++;
    }
}
