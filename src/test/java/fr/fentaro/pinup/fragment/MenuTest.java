/*
 * Runs MainActivity against a local server and checks menu navigation through fragments in one
 * container. The server answers the default background and empty score, background and form lists.
 * Other tests check that the background is downloaded once into background.png and then read from
 * that file for the other screens. The rest cover BitmapUtils' save and load round trip,
 * FragmentNavClickListener opening settings for kind 5, and SystemUiVisibilityListener reapplying
 * the system UI flags.
 */
package fr.fentaro.pinup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.FragmentNavClickListener;
import app.ui.GameFragment;
import app.ui.web.SystemUiVisibilityListener;
import app.util.BitmapUtils;

import fr.fentaro.pinup.Host;
import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.R;

import java.io.File;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Only these paths are answered; any other path gets a 404 from Host.serve.
        Host.serve(server, Map.of("/ThreeInRow/backgrounds/default.png", Host.data("backgrounds/default.png"),
                "/ThreeInRow/score.json", "[]", "/ThreeInRow/backgrounds.json", "[]", "/ThreeInRow/forms.json", "[]"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed before the
     * container is read.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    /**
     * Idling first makes the screen opened by the last click part of the view tree before its
     * button is looked up.
     */
    private void click(int button) {
        shown();
        activity.findViewById(button).performClick();
    }

    private boolean hasBackground(int layout) {
        // True only when the layout's background is a bitmap drawable, as set from the loaded
        // image.
        return activity.findViewById(layout).getBackground() instanceof BitmapDrawable;
    }

    @Test
    public void eachButtonOpensItsScreenAndBackReturnsToTheMenu() {
        click(R.id.btn_menu_play);
        assertTrue(shown() instanceof GameFragment);
        // The system back pops the game and returns to the menu; settings is left the same way
        // below.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown() instanceof MenuFragment);

        click(R.id.btn_menu_records);
        assertTrue(shown() instanceof RecordsFragment);
        click(R.id.btn_records_back);
        assertTrue(shown() instanceof MenuFragment);

        click(R.id.btn_menu_settings);
        assertTrue(shown() instanceof SettingsFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown() instanceof MenuFragment);
        click(R.id.btn_menu_settings);
        click(R.id.btn_settings_back);
        assertTrue(shown() instanceof MenuFragment);
        // After these round trips the back stack is empty, so each return popped its entry instead
        // of adding the menu again.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theBackgroundIsDownloadedOnceThenLoadedFromItsFile() throws Exception {
        File saved = new File(activity.getFilesDir(), "background.png");
        // Waits up to five seconds for the downloaded image to be written to the files folder.
        assertTrue(Host.run(saved::exists, 5000));
        assertTrue(hasBackground(R.id.layout_menu));
        // asked drains the recorded requests, so the check at the end sees only requests made
        // after this point.
        assertTrue(Host.asked(server).contains("/ThreeInRow/backgrounds/default.png"));

        click(R.id.btn_menu_records);
        assertTrue(shown() instanceof RecordsFragment);
        assertTrue(hasBackground(R.id.layout_records));
        activity.getOnBackPressedDispatcher().onBackPressed();
        click(R.id.btn_menu_play);
        assertTrue(shown() instanceof GameFragment);
        assertTrue(hasBackground(R.id.layout_game));
        // The condition never holds, so this runs the looper 300 ms to let any late request arrive
        // before draining again.
        Host.run(() -> false, 300);
        // The records and game screens got their backgrounds with no second download of the image.
        assertFalse(Host.asked(server).contains("/ThreeInRow/backgrounds/default.png"));
    }

    @Test
    public void bitmapsAreSavedToAndLoadedFromTheFilesFolder() {
        // A name with no file loads as null.
        assertNull(BitmapUtils.loadBitmap(activity, "none.png"));
        boolean[] saved = {false};
        // The callback receives whether the write succeeded, and the assertion right after shows
        // it has run by the time saveBitmap returns.
        BitmapUtils.saveBitmap(activity, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888), "seven.png", ok -> saved[0] = ok);
        assertTrue(saved[0]);
        // Loading the same name back gives the 7 by 5 bitmap, checked here by its width.
        assertEquals(7, BitmapUtils.loadBitmap(activity, "seven.png").getWidth());
    }

    @Test
    public void navigationOpensSettingsForAnyOtherKindAndSystemBarsHideAgain() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Kind 5 commits a transaction that shows settings and adds one back stack entry.
        new FragmentNavClickListener(fragments.beginTransaction(), 5).onClick(null);
        assertTrue(shown() instanceof SettingsFragment);
        assertEquals(1, fragments.getBackStackEntryCount());

        View decor = activity.getWindow().getDecorView();
        // Clears the flags as if the bars were shown; the listener, told the visibility is 0, sets
        // the decor's flags to 4871 again.
        decor.setSystemUiVisibility(0);
        new SystemUiVisibilityListener(activity).onSystemUiVisibilityChange(0);
        assertEquals(4871, decor.getSystemUiVisibility());
    }
}
