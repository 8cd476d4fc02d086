/*
 * Handles the result of the splash screen's network request. A successful response whose splali
 * value is anything but "no" starts MainActivityTwo in a fresh task, with that value as the
 * "Main2" extra, and finishes the splash activity. A failed call, an unsuccessful response or the
 * value "no" opens the default screen instead.
 */
package app.ui.web;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;

import fr.fentaro.pinup.MainActivityTwo;
import fr.fentaro.pinup.SplashActivity;
import fr.fentaro.pinup.data.SplashResponse;

import java.util.Objects;

public class SplashCallback implements Callback<SplashResponse> {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<SplashResponse> call, Throwable t) {
        SplashActivity.openDefaultScreen(this.activity);
    }

    @Override
    public void onResponse(Call<SplashResponse> call, Response<SplashResponse> response) {
        boolean opened = false;

        if (response.isSuccessful()) {
            SplashResponse result = response.body();
            final String url = result.splali;
            if (!url.equals("no")) {
                final Activity activity = this.activity;
                Objects.requireNonNull(activity);
                Intent intent = new Intent(activity.getApplicationContext(), MainActivityTwo.class);
                // NEW_TASK is needed because the start goes through the application context;
                // CLEAR_TASK removes the splash screen's task contents so back does not return to
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("Main2", url);
                activity.getApplicationContext().startActivity(intent);
                activity.finish();
                opened = true;
            }
        }
        // opened is true only once MainActivityTwo has been started.
        if (!opened) {
            SplashActivity.openDefaultScreen(this.activity);
        }
    }
}
