/*
 * Checks where the splash screen goes based on the server's reply to its splash request. A "no"
 * reply, an error status or an unreachable server leads to MainActivity, while a URL reply leads
 * to MainActivityTwo with that URL in the "Main2" extra. splashAnswers serves one reply, runs the
 * looper until the splash starts an activity, and requires the splash to be finishing.
 */
package fr.fentaro.pinup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import fr.fentaro.pinup.fragment.MenuFragment;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /**
     * Returns the started intent, or null if none started within five seconds; callers then fail
     * on getComponent.
     */
    private Intent splashAnswers(Object reply) throws Exception {
        Host.serve(server, Map.of("/ThreeInRow/splash.php", reply));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.runUntilStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launcherOpensTheMenuWhenTheServerSaysNo() throws Exception {
        // A known device id, so the posted form can be checked for it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-7");
        Intent next = splashAnswers("{\"splali\":\"no\"}");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // takeRequest blocks until a request is recorded, and the body of that first request is
        // read as the url-encoded form.
        String form = server.takeRequest().getBody().readUtf8();
        // Only the locale and the id are checked with their values; the other three fields only
        // need their keys to be present.
        for (String field : new String[] {"splalo=en", "splaid=device-7", "splasi=", "splabr=", "splati="}) {
            assertTrue(form, form.contains(field));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) instanceof MenuFragment);
        assertEquals("Play", ((Button) main.findViewById(R.id.btn_menu_play)).getText().toString());
    }

    @Test
    public void aUrlOpensTheWebPage() throws Exception {
        Intent next = splashAnswers("{\"splali\":\"http://127.0.0.1/page\"}");
        assertEquals(MainActivityTwo.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", next.getStringExtra("Main2"));
    }

    @Test
    public void anErrorReplyOrNoServerOpensTheMenu() throws Exception {
        Intent next = splashAnswers(new MockResponse().setResponseCode(500));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // After shutdown the connection fails, and the splash still falls back to the menu
        // activity.
        server.shutdown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Host.runUntilStarted(splash).getComponent().getClassName());
    }
}
