package fr.fentaro.pinup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.robolectric.Robolectric;

/**
 * The host's part in tests: a local server for the app, and the main looper run while replies
 * arrive from other threads.
 */
public final class Host {
    /**
     * Points the app at the server, which answers each path with its String, bytes or response,
     * and 404 otherwise. Picasso starts anew, as in a new process.
     */
    public static void serve(MockWebServer server, Map<String, Object> answers) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Object answer = answers.get(request.getPath());
                if (answer instanceof MockResponse) return (MockResponse) answer;
                if (answer instanceof byte[]) return new MockResponse().setBody(new Buffer().write((byte[]) answer));
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody((String) answer);
            }
        });
        System.setProperty("pinup.server", server.url("/").toString());
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The paths that the server was asked for since the last call. */
    public static List<String> asked(MockWebServer server) throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) paths.add(r.getPath());
        return paths;
    }

    /** A file of the server stand-in's data, e.g. "backgrounds/sea.png". */
    public static byte[] data(String path) throws IOException {
        return Files.readAllBytes(Path.of("stubs/server/data/ThreeInRow", path));
    }

    /** Runs the main looper until done says so or the time is up; returns done's last answer. */
    public static boolean run(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The next activity that the given one starts, or null when it starts none within 5 s. */
    public static Intent runUntilStarted(Activity activity) {
        Intent[] started = new Intent[1];
        run(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return started[0];
    }
}
