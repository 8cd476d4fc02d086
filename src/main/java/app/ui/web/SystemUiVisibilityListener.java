/*
 * Re-hides the system bars whenever system UI visibility changes, for one of three screens. The
 * constructor that ran sets kind, which selects both how target is cast and which action runs.
 */
package app.ui.web;

import android.app.Activity;
import android.view.View;

import fr.fentaro.pinup.MainActivity;
import fr.fentaro.pinup.SplashActivity;
import fr.fentaro.pinup.fragment.SaveActivity;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        // Kinds 0 and 1 set the same flags on the MainActivity or SplashActivity window; kind 2
        // delegates to SaveActivity.hideSystemUi.
        switch (kind) {
            case 0:
                {
                    Activity activity = (MainActivity) this.target;
                    // re-apply immersive sticky fullscreen
                    activity.getWindow().getDecorView().setSystemUiVisibility(4871);
                    return;
                }
            case 1:
                {
                    Activity activity = (SplashActivity) this.target;
                    activity.getWindow().getDecorView().setSystemUiVisibility(4871);
                    return;
                }
            default:
                {
                    SaveActivity activity = (SaveActivity) this.target;
                    activity.hideSystemUi();
                    return;
                }
        }
    }

    /**
     * Each constructor pairs a fixed kind with the matching target type, and both fields are
     * final, so the cast in onSystemUiVisibilityChange always matches.
     */
    public SystemUiVisibilityListener(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public SystemUiVisibilityListener(SplashActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public SystemUiVisibilityListener(SaveActivity activity) {
        this.kind = 2;
        this.target = activity;
    }
}
