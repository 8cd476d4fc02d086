/*
 * Checks how the bottom bar's animation listeners and menu runnable change the bar and its menu,
 * using a bar that records menu inflation instead of doing it. The mode and fab listeners share
 * one count of running animations, and each clears only its own animator field when it ends. The
 * menu listener inflates the pending menu once, resets the pending id and moves the menu, unless
 * it was cancelled before its end. JUnit builds a new instance for each test, so each test starts
 * with a fresh bar, menu and list.
 */
package app.ui.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;
import android.app.Activity;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import fr.fentaro.pinup.fragment.SaveActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarTest {
    private final Activity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    private final List<Integer> inflated = new ArrayList<>();
    /**
     * The override adds each requested resource id to the list, so a test can count how often the
     * pending menu was swapped.
     */
    private final BottomAppBar bar = new BottomAppBar(activity, null) {
        @Override
        public void inflateMenu(int menuRes) {
            inflated.add(menuRes);
        }
    };
    private final ActionMenuView menu = new ActionMenuView(activity);

    @Test
    public void animationsAreCountedAndClearedWhenTheyEnd() {
        ValueAnimator animator = new ValueAnimator();
        // Both fields hold the same animator, so the test can see which listener clears which
        // field.
        bar.modeAnimator = animator;
        bar.menuAnimator = animator;
        BottomAppBarAnimationListener mode = new BottomAppBarAnimationListener(bar);
        BottomAppBarFabListener fab = new BottomAppBarFabListener(bar);
        mode.onAnimationStart(animator);
        fab.onAnimationStart(animator);
        // Each start adds one to the shared count: 0, then 1, then 2.
        assertEquals(2, bar.animatingModeChangeCounter);
        mode.onAnimationEnd(animator);
        assertNull(bar.modeAnimator);
        // Ending the mode animation cleared only modeAnimator; menuAnimator keeps the animator
        // until the fab listener ends.
        assertEquals(animator, bar.menuAnimator);
        fab.onAnimationEnd(animator);
        assertNull(bar.menuAnimator);
        assertEquals(0, bar.animatingModeChangeCounter);
    }

    @Test
    public void theMenuIsSwappedOnceAndMovedUnlessCancelled() {
        bar.pendingMenuResId = 42;
        new BottomAppBarMenuAnimationListener(bar, menu, 30, true).onAnimationEnd(null);
        // The first listener reset pendingMenuResId to 0, so this second one inflates nothing and
        // the list still holds only 42.
        new BottomAppBarMenuAnimationListener(bar, menu, 30, true).onAnimationEnd(null);
        assertEquals(List.of(42), inflated);
        assertEquals(0, bar.pendingMenuResId);
        // An offset of 30 with the flag true leaves the menu at 30 along x.
        assertEquals(30, menu.getTranslationX(), 0);

        // With the flag false, the same offset of 30 puts the menu back at 0.
        new TranslateMenuRunnable(bar, menu, 30, false).run();
        assertEquals(0, menu.getTranslationX(), 0);
        bar.pendingMenuResId = 7;
        BottomAppBarMenuAnimationListener cancelled = new BottomAppBarMenuAnimationListener(bar, menu, 30, true);
        // Cancelling first makes the later end neither inflate id 7 nor move the menu, as the
        // unchanged list and translation show.
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        assertEquals(List.of(42), inflated);
        assertEquals(0, menu.getTranslationX(), 0);
    }
}
