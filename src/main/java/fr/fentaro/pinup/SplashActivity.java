/*
 * Gathers a device report on launch and sends it to ServerClient.getSplash through
 * ServiceProvider's Retrofit. The report holds the language, the secure Android ID, the SIM
 * country, the brand and the time zone id. SplashCallback receives the reply; openDefaultScreen is
 * the way on to the menu.
 */
package fr.fentaro.pinup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import app.ui.web.SplashCallback;
import app.ui.web.SystemUiVisibilityListener;
import app.util.ServiceProvider;

import base.BaseActivity;

import fr.fentaro.pinup.util.ServerClient;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Launcher: asks the server whether to open a web page, and SplashCallback opens what it answers.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(4871);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));

        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // A missing telephony service and a null ISO code both end up as an empty string in the
        // request, never null.
        String simCountry = telephony == null ? null : telephony.getSimCountryIso();
        // The call is enqueued rather than executed, so the request runs off the main thread, and
        // ServiceProvider's executor posts the reply back to the main looper.
        ServiceProvider.get(ServerClient.class).getSplash(
                Locale.getDefault().getLanguage(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                simCountry == null ? "" : simCountry,
                Build.BRAND,
                TimeZone.getDefault().getID()
        ).enqueue(new SplashCallback(this));
    }

    /**
     * Finishing the splash after starting MainActivity keeps back from returning to it; the method
     * is static so a callback holding the activity can call it.
     */
    public static void openDefaultScreen(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
