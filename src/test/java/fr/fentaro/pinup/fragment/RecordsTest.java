/*
 * Checks the records screen reached from the menu. Scores from score.json are listed highest
 * first, as the name, two spaces and the score, and they survive an activity recreate without a
 * second fetch. An unreachable server or an error status leaves the list empty, and back still
 * returns to the menu. RecordsViewState keeps the last list it was given and hands it to a view
 * attached later.
 */
package fr.fentaro.pinup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.screens.RecordsViewState;

import fr.fentaro.pinup.Host;
import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.R;
import fr.fentaro.pinup.data.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * Clicks into records and idles the looper so the records fragment is committed before the
     * list is read.
     */
    private ActivityController<MainActivity> openRecords() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn_menu_records).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads each row as a TextView's text; a row of any other view type would throw
     * ClassCastException.
     */
    private static List<String> lines(MainActivity activity) {
        LinearLayout list = activity.findViewById(R.id.list_records);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) lines.add(((TextView) list.getChildAt(i)).getText().toString());
        return lines;
    }

    @Test
    public void recordsAreListedHighestFirstAndKeptWhenTheScreenIsMadeAgain() throws Exception {
        Host.serve(server, Map.of("/ThreeInRow/score.json",
                "[{\"name\":\"Ann\",\"score\":20},{\"name\":\"Bo\",\"score\":75},{\"name\":\"Cy\",\"score\":3}]"));
        ActivityController<MainActivity> controller = openRecords();
        // The rows appear only after the reply comes back from another thread, so the looper runs
        // until three rows show or five seconds pass.
        assertTrue(Host.run(() -> lines(controller.get()).size() == 3, 5000));
        // Sorted by score, 75, 20, 3, unlike the served order 20, 75, 3.
        assertEquals(List.of("Bo  75", "Ann  20", "Cy  3"), lines(controller.get()));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Bo  75", "Ann  20", "Cy  3"), lines(controller.get()));
        // score.json was fetched once across both activities, so the recreated screen reused the
        // list instead of loading it again.
        assertEquals(1, Host.asked(server).stream().filter(p -> p.endsWith("score.json")).count());
    }

    @Test
    public void withoutServerTheListStaysEmptyAndBackStillWorks() throws Exception {
        Host.serve(server, Map.of());
        // Shut down after serve, so the app has the server's address but its connections fail.
        server.shutdown();
        MainActivity activity = openRecords().get();
        // The condition never holds, so this runs the looper half a second to let the failure be
        // handled.
        Host.run(() -> false, 500);
        assertTrue(lines(activity).isEmpty());
        activity.findViewById(R.id.btn_records_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof MenuFragment);
    }

    @Test
    public void anErrorStatusListsNothing() throws Exception {
        // No answers are served, so score.json gets a 404.
        Host.serve(server, Map.of());
        MainActivity activity = openRecords().get();
        Host.run(() -> false, 500);
        assertTrue(lines(activity).isEmpty());
    }

    @Test
    public void theViewStateHandsTheLastListToAViewAttachedLater() {
        RecordsViewState state = new RecordsViewState();
        List<Record> first = new ArrayList<>(), last = new ArrayList<>();
        // Two lists are given before any view is attached; the single entry below shows that only
        // the last one is handed over, once.
        state.fillRecords(first);
        state.fillRecords(last);
        List<List<Record>> shown = new ArrayList<>();
        state.attachView(shown::add);
        assertEquals(1, shown.size());
        // The very list object that was filled is handed to the view.
        assertSame(last, shown.get(0));
    }
}
