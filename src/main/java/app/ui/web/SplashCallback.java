package app.ui.web;

import a6.v_2;

import android.app.Activity;
import android.content.Intent;

import fr.fentaro.pinup.MainActivityTwo;
import fr.fentaro.pinup.SplashActivity;
import fr.fentaro.pinup.data.SplashResponse;

import java.util.Objects;

/**
 * Opens MainActivityTwo only for a successful response whose splali is not "no". Every other
 * outcome opens the default screen.
 */
public class SplashCallback implements a6.d_2<SplashResponse> {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a6.b_2<SplashResponse> call, Throwable t) {
        SplashActivity.openDefaultScreen(this.activity);
    }

    @Override
    public void a(a6.b_2<SplashResponse> call, v_2<SplashResponse> response) {
        boolean bool = false;

        if (response.a()) {
            SplashResponse result = response.b;
            final String url = result.splali;
            if (!url.equals("no")) {
                final Activity activity = this.activity;
                int initialValue = SplashActivity.INITIAL_VALUE;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity.getApplicationContext(), MainActivityTwo.class);
                intent.setFlags(268533760);
                intent.putExtra("Main2", url);
                // The URL goes in the "Main2" extra. The splash finishes, so back does not return
                // to it.
                activity.getApplicationContext().startActivity(intent);
                activity.finish();
                bool = true;
            }
        }
        // bool is true only once MainActivityTwo has been started.
        if (!bool) {
            SplashActivity.openDefaultScreen(this.activity);
        }
    }
}
