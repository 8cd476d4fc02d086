package app.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Once the animation finishes, swaps in a pending menu and repositions the menu view. A cancelled
 * animation skips both.
 */
public class BottomAppBarMenuAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public boolean cancelled;
    public final boolean animate;
    public final int offset;
    public final ActionMenuView menuView;

    public BottomAppBarMenuAnimationListener(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    /**
     * Android calls end after cancel, so the flag is what stops a cancelled run from acting.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bar;
            int pendingMenuRes = bar.pendingMenuResId;
            boolean shouldTranslate;
            shouldTranslate = (pendingMenuRes != 0);
            // A nonzero pendingMenuResId is used only once: it is reset to 0 before the menu is
            // cleared and rebuilt with inflateMenu. Zero leaves the menu unchanged.
            if (pendingMenuRes != 0) {
                bar.pendingMenuResId = 0;
                bar.getMenu().clear();
                bar.inflateMenu(pendingMenuRes);
            }
            Objects.requireNonNull(this.bar);
            TranslateMenuRunnable trr = new TranslateMenuRunnable(this.bar, this.menuView, this.offset, this.animate);
            if (shouldTranslate) {
                // wait for the replaced menu to be laid out before translating it
                this.menuView.post(trr);
            } else {
                // With no menu swap, the current layout is still valid, so the translation is
                // applied at once.
                trr.run();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }
}
