// Stand-in for the AdvancedWebView library, which no registry here serves: a plain WebView with
// the constructors that inflation uses and the onActivityResult that MainActivityTwo forwards.
package im.delight.android.webview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The library takes file-chooser results here; this stand-in opens no chooser.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
