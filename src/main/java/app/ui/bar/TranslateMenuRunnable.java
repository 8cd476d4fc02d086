package app.ui.bar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's horizontal translation to the value getActionMenuViewTranslationX gives
 * for this bar, offset and animate flag.
 */
public class TranslateMenuRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int offset;
    public final boolean animate;

    public TranslateMenuRunnable(BottomAppBar bar, ActionMenuView menuView, int offset, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        this.menuView.setTranslationX(bar.getActionMenuViewTranslationX(this.menuView, this.offset, this.animate));
    }
}
