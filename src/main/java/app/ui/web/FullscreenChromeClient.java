/*
 * Lets web content such as video enter and leave fullscreen inside the activity. onShowCustomView
 * saves the system UI flags and requested orientation, lays the supplied view over the whole decor
 * view and hides the bars. onHideCustomView removes that view, restores the saved state and
 * notifies the stored callback. customView also marks whether fullscreen is active, which
 * getDefaultVideoPoster reads.
 */
package app.ui.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import fr.fentaro.pinup.R;

public final class FullscreenChromeClient extends WebChromeClient {
    public View customView;
    public CustomViewCallback customViewCallback;
    public int savedSystemUiVisibility;
    public int savedOrientation;
    public final Activity activity;

    public FullscreenChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap;
        // A single-pixel bitmap in the purple_700 color is returned only while a fullscreen view
        // is shown; otherwise null.
        if (this.customView == null) {
            bitmap = null;
        } else {
            bitmap = Bitmap.createBitmap(new int[]{this.activity.getResources().getColor(R.color.purple_700)}, 1, 1, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    @Override
    public void onHideCustomView() {
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        this.activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
        this.activity.setRequestedOrientation(this.savedOrientation);
        CustomViewCallback customViewCallback = this.customViewCallback;
        // Needs a stored callback from an earlier show; without one this throws after the view
        // state has already been restored.
        Intrinsics.checkNotNull(customViewCallback);
        customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second show request while one is active hides the current view instead of showing the
        // new one.
        if (this.customView != null) {
            onHideCustomView();
            return;
        }
        this.customView = view;
        this.savedSystemUiVisibility = this.activity.getWindow().getDecorView().getSystemUiVisibility();
        this.savedOrientation = this.activity.getRequestedOrientation();
        this.customViewCallback = callback;
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.customView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // immersive fullscreen, hiding status and navigation bars
        this.activity.getWindow().getDecorView().setSystemUiVisibility(3846);
    }
}
