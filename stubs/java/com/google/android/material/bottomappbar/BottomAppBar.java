// Stand-in for material's BottomAppBar, whose members that app.ui.bar uses are private or protected
// there: a Toolbar with just those members, under their names in material. Material's own
// bottomappbar classes are left off the class path.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** The running mode animation. */
    public Animator modeAnimator;
    /** The running menu animation. */
    public Animator menuAnimator;
    /** How many animations are running. */
    public int animatingModeChangeCounter;
    /** A menu resource waiting to replace the menu, 0 for none. */
    public int pendingMenuResId;

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animation has ended. */
    public void dispatchAnimationEnd() {
        animatingModeChangeCounter--;
    }

    /** The menu's horizontal translation: the offset while animating, else none. */
    public int getActionMenuViewTranslationX(ActionMenuView menuView, int offset, boolean animate) {
        return animate ? offset : 0;
    }
}
