/*
 * Drives MainActivity into its settings screen under Robolectric, with a MockWebServer serving the
 * two lists and their PNGs, and checks what the screen shows. A test first calls openSettings,
 * which sets the activity that list and errorShown then read. A loaded list appears as an adapter
 * on its RecyclerView, so a null adapter means that list never loaded. Failures are read from the
 * latest dialog, an alert whose text is "The server could not be reached". The main test also
 * follows a tapped form through to the game board.
 */
package fr.fentaro.pinup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.SettingsToggleListener;

import fr.fentaro.pinup.Host;
import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.R;
import fr.fentaro.pinup.util.Game;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it, so no test
     * sees another's responses.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    /**
     * Null until openSettings runs.
     */
    private MainActivity activity;

    /**
     * Only the backgrounds list body changes between tests, so a test can pass an empty, null,
     * malformed or unserved entry. The forms list is always the two forms, ball then square.
     */
    private SettingsFragment openSettings(String backgrounds) throws Exception {
        // The server is set up before the activity is built, so it is ready before any request. A
        // name outside these paths, such as missing.png, has nothing served for it.
        Host.serve(server, Map.of("/ThreeInRow/backgrounds.json", backgrounds,
                "/ThreeInRow/forms.json", "[{\"name\":\"ball.png\"},{\"name\":\"square.png\"}]",
                "/ThreeInRow/backgrounds/sea.png", Host.data("backgrounds/sea.png"),
                "/ThreeInRow/backgrounds/sand.png", Host.data("backgrounds/sand.png"),
                "/ThreeInRow/forms/ball.png", Host.data("forms/ball.png"),
                "/ThreeInRow/forms/square.png", Host.data("forms/square.png")));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_menu_settings).performClick();
        // The click only posts the fragment change, so the looper must run before the container
        // holds SettingsFragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    private RecyclerView.Adapter<?> list(int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /**
     * Needs a dialog that is an AlertDialog, is still showing and carries that text; a stale,
     * dismissed alert does not count.
     */
    private static boolean errorShown() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && "The server could not be reached".contentEquals(((TextView) dialog.findViewById(R.id.text_alert)).getText());
    }

    @Test
    public void bothListsFillAndATappedFormIsTheGamesTile() throws Exception {
        openSettings("[{\"name\":\"sea.png\"},{\"name\":\"sand.png\"}]");
        // Both adapters must exist before their sizes are read.
        assertTrue(Host.run(() -> list(R.id.recycler_settings_back) != null && list(R.id.recycler_settings_forms) != null, 5000));
        assertEquals(2, list(R.id.recycler_settings_back).getItemCount());
        RecyclerView forms = activity.findViewById(R.id.recycler_settings_forms);
        assertEquals(2, forms.getAdapter().getItemCount());

        // An unlaid-out RecyclerView binds no holders, so findViewHolderForAdapterPosition would
        // give null; the 1000 by 200 layout makes position 1 (square.png) available to click.
        forms.measure(0, 0);
        forms.layout(0, 0, 1000, 200);
        forms.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap saves the chosen form as form.png in the app's files folder. The latest dialog
        // must also be closed once the save ends.
        assertTrue(new File(activity.getFilesDir(), "form.png").exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Going back and then to play builds the game view, so its tiles reflect the saved form.
        activity.findViewById(R.id.btn_settings_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_menu_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The square form fills a cell's corner, where the ball placeholder leaves it clear.
        Bitmap tile = ((Game) activity.findViewById(R.id.game)).tileBitmaps[0];
        assertEquals(Color.RED, tile.getPixel(7, 7));
    }

    @Test
    public void aNullListLoadsNothing() throws Exception {
        // The JSON literal null yields no background list, so its adapter stays null while forms
        // still load.
        openSettings("null");
        assertTrue(Host.run(() -> list(R.id.recycler_settings_forms) != null, 5000));
        assertNull(list(R.id.recycler_settings_back));
    }

    @Test
    public void aFailedImageShowsTheServerError() throws Exception {
        openSettings("[{\"name\":\"missing.png\"}]");
        // missing.png is not served, so the background image fails and the alert must appear, with
        // no background adapter.
        assertTrue(Host.run(SettingsTest::errorShown, 5000));
        assertNull(list(R.id.recycler_settings_back));
    }

    @Test
    public void listsThatCannotBeFetchedShowTheServerError() throws Exception {
        // With the server down before the activity starts, both list requests fail, and two
        // dialogs must show before the latest is checked.
        server.shutdown();
        openSettings("[]");
        assertTrue(Host.run(() -> ShadowDialog.getShownDialogs().size() == 2, 5000));
        assertTrue(errorShown());
    }

    @Test
    public void toggleListenerHandsListsOnAndReportsSaves() throws Exception {
        // The listener is driven by hand here, without waiting on the server. Mode 1 sends a list
        // to backgrounds and mode 0 to forms; each shows the one bitmap given.
        SettingsFragment fragment = openSettings("[]");
        List<Bitmap> one = List.of(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        new SettingsToggleListener(fragment.mPresenter, 1).onLoaded(one);
        assertEquals(1, list(R.id.recycler_settings_back).getItemCount());
        new SettingsToggleListener(fragment.mPresenter, 0).onLoaded(one);
        assertEquals(1, list(R.id.recycler_settings_forms).getItemCount());

        // Mode 2 reports a save: true closes the wait dialog shown just before, false brings up
        // the server alert.
        fragment.mPresenter.getViewState().showWaitNotification();
        assertTrue(fragment.waitDialog.isShowing());
        new SettingsToggleListener(fragment.mPresenter, 2).onSaved(true);
        assertFalse(fragment.waitDialog.isShowing());
        new SettingsToggleListener(fragment.mPresenter, 2).onSaved(false);
        assertTrue(errorShown());
    }
}
