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
     * End also fires after a cancel, so x runs and S is cleared for every animation that started.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.x(this.bar);
        this.bar.S = null;
    }

    /**
     * a0 goes up once per start; end does not decrement it.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.a0++;
    }
}
