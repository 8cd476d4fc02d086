// Stand-in for material's BottomAppBar, whose members that app.ui.bar uses are private there: a
// Toolbar with just those members. Material's own bottomappbar classes are left off the class path.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    /** The running mode animation. */
    public Animator S;
    /** The running menu animation. */
    public Animator T;
    /** How many animations are running. */
    public int a0;
    /** A menu resource waiting to replace the menu, 0 for none. */
    public int b0;

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An animation has ended. */
    public static void x(BottomAppBar bar) {
        bar.a0--;
    }

    public void n(int menuRes) {
        inflateMenu(menuRes);
    }

    /** The menu's horizontal translation: the offset while animating, else none. */
    public int A(ActionMenuView menuView, int offset, boolean animate) {
        return animate ? offset : 0;
    }
}
