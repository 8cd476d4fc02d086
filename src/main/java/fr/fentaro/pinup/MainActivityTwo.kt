/*
 * Shows a URL passed in the launching intent in a full-screen web view, and forwards activity
 * results, key events and lifecycle calls to it. onCreate must run first, because every other
 * override uses the lateinit webView.
 */
package fr.fentaro.pinup

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebViewClient
import base.BaseActivity
import im.delight.android.webview.AdvancedWebView
import app.ui.web.BackKeyListener
import app.ui.web.FullscreenChromeClient

class MainActivityTwo : BaseActivity() {

    lateinit var webView: AdvancedWebView

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // The result goes to the web view after the base class has handled it.
        webView.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_two)
        window.decorView.systemUiVisibility = 4871
        
        webView = findViewById(R.id.ua)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        // Removes the "; wv" marker from the user agent, so "...; wv) ..." becomes "...) ...".
        webView.settings.userAgentString = webView.settings.userAgentString.replace("; wv","")
        webView.webChromeClient = FullscreenChromeClient(this)
        webView.webViewClient = WebViewClient()

        // A missing or non-String "Main2" extra makes this cast throw.
        val url = intent.getSerializableExtra("Main2") as String
        webView.loadUrl(url)

        webView.canGoBack()

        webView.setOnKeyListener(BackKeyListener(this))
    }

    override fun onDestroy() {
        // Detach the web view from its parent before destroying it
        try {
            (webView.parent as ViewGroup).removeView(webView)
        } catch (e: Exception) {
        }
        // Each cleanup step has its own try block, so a failure such as a null parent still
        // reaches destroy.
        try {
            webView.removeAllViews()
        } catch (e: Exception) {
        }
        webView.destroy()
        super.onDestroy()
    }

    @SuppressLint("NewApi")
    override fun onPause() {
        // The web view pauses before the activity and resumes after it.
        webView.onPause()
        super.onPause()
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

}
