/*
 * Follows the chain of screens from the splash activity. Each started intent's component class is
 * loaded by name and built with that intent, and the loop stops once a screen starts nothing
 * within Host.runUntilStarted's five seconds. The looper then runs two more seconds before the
 * last screen is reported: its class, its support fragments, the loaded page for MainActivityTwo,
 * and the text of each shown TextView.
 */
package fr.fentaro.pinup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: the launcher activity, then each activity it starts, with the
 * main looper running, and prints the screen it reaches. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws ClassNotFoundException {
        // Picasso's provider is set up before any screen is built, as the platform would do when
        // the process starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next; (next = Host.runUntilStarted(screen)) != null; ) {
            // asSubclass throws ClassCastException if the named class is not an Activity, so only
            // activities are built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        // The condition never holds, so this just runs the main looper for the full two seconds to
        // let late replies land.
        Host.run(() -> false, 2000);
        System.out.println("Activity: " + screen.getClass().getSimpleName());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getSimpleName());
            }
        }
        if (screen instanceof MainActivityTwo) {
            System.out.println("Page: " + shadowOf(((MainActivityTwo) screen).webView).getLastLoadedUrl());
        }
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first and prints each shown TextView's text; buttons extend
     * TextView, so their labels print too.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
