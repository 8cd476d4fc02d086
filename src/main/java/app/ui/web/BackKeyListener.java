/*
 * Handles the back key for the activity's web view. When the key is released and the web view has
 * history, it navigates back and reports the key as consumed. Otherwise the key is left to default
 * handling.
 */
package app.ui.web;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import fr.fentaro.pinup.MainActivityTwo;

public final class BackKeyListener implements View.OnKeyListener {
    public final MainActivityTwo activity;

    public BackKeyListener(MainActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        MainActivityTwo mainActivityTwo = this.activity;
        // Throws before any key is inspected if the captured activity reference is null.
        Intrinsics.checkNotNullParameter(mainActivityTwo, "this$0");
        // back key released
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        WebView webView = mainActivityTwo.webView;
        // webView has to be set before keys arrive. If it is null,
        // Intrinsics.throwUninitializedPropertyAccessException("ua") runs and then throw null.
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ua");
            throw null;
        } else if (!webView.canGoBack()) {
            // Returning false lets the back press fall through, so the activity's default back
            // handling runs.
            return false;
        } else {
            WebView webView2 = mainActivityTwo.webView;
            if (webView2 != null) {
                webView2.goBack();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ua");
            throw null;
        }
    }
}
