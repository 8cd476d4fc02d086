package fr.fentaro.pinup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part in tests: runs the main looper while replies arrive from other threads.
 */
public final class Host {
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
