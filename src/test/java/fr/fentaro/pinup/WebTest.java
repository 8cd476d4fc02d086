/*
 * Tests the web screen, which is opened with a URL in the "Main2" extra. The screen loads that
 * URL, its user agent lacks "; wv", and it uses FullscreenChromeClient. BackKeyListener goes back
 * in the web view's history only for a released back key, and only when there is history. The
 * chrome client puts a full screen view into the decor and sets system UI flags. Showing a second
 * view while one is up hides the first instead and restores the flags and orientation saved at
 * show time.
 */
package fr.fentaro.pinup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import app.ui.web.BackKeyListener;
import app.ui.web.FullscreenChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set up activity on
     * the first URL.
     */
    private final ActivityController<MainActivityTwo> controller = Robolectric.buildActivity(MainActivityTwo.class,
            new Intent().putExtra("Main2", "http://127.0.0.1/first")).setup();
    private final MainActivityTwo activity = controller.get();

    /**
     * Sends one key event with the given code and action through a new BackKeyListener and returns
     * whether it consumed the event.
     */
    private boolean key(int code, int action) {
        return new BackKeyListener(activity).onKey(activity.webView, code, new KeyEvent(action, code));
    }

    @Test
    public void showsThePageAndBackWalksItsHistory() {
        assertEquals("http://127.0.0.1/first", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.webView.getSettings().getUserAgentString().contains("; wv"));
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof FullscreenChromeClient);

        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/first");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/second");
        // The key listener that the activity set, as the web view's own key handling would call it.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Consuming the event called goBack exactly once.
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        // Runs the lifecycle through to destroy with a page loaded; nothing is asserted about it.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void backKeyListenerTakesOnlyAReleasedBackKeyWithHistory() {
        // With no history, even a released back key is not consumed.
        assertFalse(key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_UP));
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/first");
        shadowOf(activity.webView).pushEntryToHistory("http://127.0.0.1/second");
        assertFalse(key(KeyEvent.KEYCODE_A, KeyEvent.ACTION_UP));
        assertFalse(key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN));
        // Neither another key nor a pressed-down back key went back.
        assertEquals(0, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_UP));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
    }

    @Test
    public void fullScreenViewCoversTheDecorUntilHidden() {
        FullscreenChromeClient client = new FullscreenChromeClient(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A one-element array lets the lambda count how often the hide callback runs.
        int[] hidden = {0};
        WebChromeClient.CustomViewCallback callback = () -> hidden[0]++;
        // Flags and orientation are saved before showing, to compare after the view is hidden.
        int flags = decor.getSystemUiVisibility();
        int orientation = activity.getRequestedOrientation();
        View video = new View(activity);

        assertNull(client.getDefaultVideoPoster());
        client.onShowCustomView(video, callback);
        assertSame(decor, video.getParent());
        // Showing puts the view directly into the decor and sets these system UI flags.
        assertEquals(3846, decor.getSystemUiVisibility());
        // The orientation changes while the view is shown, so the check below shows that hiding
        // restores the value from before the show, not the current one.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Because a view is already shown, this call hides it: the view is removed, the flags and
        // orientation return, and the callback runs once.
        client.onShowCustomView(new View(activity), callback);
        assertNull(video.getParent());
        assertEquals(flags, decor.getSystemUiVisibility());
        assertEquals(orientation, activity.getRequestedOrientation());
        assertEquals(1, hidden[0]);
        // The second view is not kept either.
        assertNull(client.customView);
    }
}
