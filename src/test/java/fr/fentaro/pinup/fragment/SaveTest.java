/*
 * Covers the score save screen. The game's back button starts it for a result with the score. The
 * first tap on save reveals the name field, and a second tap posts the score and name to
 * addScore.php. A success finishes the screen with result 1, which brings MainActivity back to the
 * menu. An empty name sets an error and sends nothing, while a failed connection or an error
 * status shows the server error dialog and keeps the screen open. Closing before the name is asked
 * gives result 1, and closing after it gives 0.
 */
package fr.fentaro.pinup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.GameFragment;

import fr.fentaro.pinup.Host;
import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.R;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * Serves a plain "ok" for addScore.php, then builds the save screen from the given intent.
     */
    private SaveActivity open(Intent intent) throws Exception {
        Host.serve(server, Map.of("/ThreeInRow/addScore.php", "ok"));
        return Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
    }

    /**
     * Requires the screen to be finishing and returns its result intent's "result" extra, or -1
     * when it is absent.
     */
    private static int result(Activity save) {
        assertTrue(save.isFinishing());
        return shadowOf(save).getResultIntent().getIntExtra("result", -1);
    }

    @Test
    public void aScoreSavedUnderANameClosesTheGame() throws Exception {
        Host.serve(server, Map.of("/ThreeInRow/addScore.php", "ok"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_menu_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GameFragment game = (GameFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        // Set directly on the fragment so the save request carries the known score 42.
        game.score = 42;
        main.findViewById(R.id.btn_game_back).performClick();
        // The back button started the save screen for a result; its intent builds the screen here
        // and is used again later to deliver the result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        SaveActivity save = open(request);
        assertEquals("42", ((TextView) save.findViewById(R.id.text_save_score)).getText().toString());
        EditText name = save.findViewById(R.id.input_save_name);
        // The name field starts hidden, and the first tap on save only shows it.
        assertEquals(View.GONE, name.getVisibility());
        save.findViewById(R.id.btn_save).performClick();
        assertEquals(View.VISIBLE, name.getVisibility());
        name.setText("Zoe");
        save.findViewById(R.id.btn_save).performClick();
        // The post completes away from the main thread, so the looper runs until the screen
        // finishes.
        assertTrue(Host.run(save::isFinishing, 5000));
        RecordedRequest posted;
        while (!(posted = server.takeRequest()).getPath().equals("/ThreeInRow/addScore.php")) ;
        // The body is form-encoded with the score first and the name second.
        assertEquals("score=42&name=Zoe", posted.getBody().readUtf8());
        assertEquals(1, result(save));

        // Hands the save screen's result back to MainActivity as if it had returned, which
        // replaces the game with the menu.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(save).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof MenuFragment);
    }

    @Test
    public void anEmptyNameOrNoServerKeepsTheScreen() throws Exception {
        SaveActivity save = open(new Intent().putExtra("score", 5));
        // The first tap shows the name field; the second, with the field empty, sets an error on
        // it.
        save.findViewById(R.id.btn_save).performClick();
        save.findViewById(R.id.btn_save).performClick();
        assertNotNull(((EditText) save.findViewById(R.id.input_save_name)).getError());
        // Not a single request reached the server, so the empty name was rejected before sending.
        assertEquals(0, server.getRequestCount());

        ((EditText) save.findViewById(R.id.input_save_name)).setText("Zoe");
        // With a name set, the shutdown makes the post fail.
        server.shutdown();
        save.findViewById(R.id.btn_save).performClick();
        // The dialog appears only after the failed call returns to the main looper, hence the
        // wait.
        assertTrue(Host.run(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(save.getString(R.string.msg_server_error), ((TextView) dialog.findViewById(R.id.text_alert)).getText().toString());
        assertFalse(save.isFinishing());
    }

    @Test
    public void anErrorStatusIsNoSave() throws Exception {
        // A 500 status for the post is treated as a failed save, the same as no server.
        Host.serve(server, Map.of("/ThreeInRow/addScore.php", new MockResponse().setResponseCode(500)));
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, new Intent().putExtra("score", 5)).setup().get();
        save.findViewById(R.id.btn_save).performClick();
        ((EditText) save.findViewById(R.id.input_save_name)).setText("Zoe");
        save.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.run(() -> ShadowDialog.getLatestDialog() != null, 5000));
        assertFalse(save.isFinishing());
    }

    @Test
    public void closeLeavesTheGameOnlyBeforeTheNameIsAsked() throws Exception {
        SaveActivity save = open(new Intent().putExtra("score", 5));
        // Closing while the name field is still hidden gives result 1.
        save.findViewById(R.id.btn_save_close).performClick();
        assertEquals(1, result(save));

        save = Robolectric.buildActivity(SaveActivity.class, new Intent().putExtra("score", 5)).setup().get();
        save.findViewById(R.id.btn_save).performClick();
        save.findViewById(R.id.btn_save_close).performClick();
        // Once the name field has been shown, closing gives 0.
        assertEquals(0, result(save));
    }
}
