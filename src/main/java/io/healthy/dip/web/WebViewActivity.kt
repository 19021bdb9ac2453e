/*
 * Shows a url in an embedded WebView with a titled toolbar and a loading bar, and serves as the
 * fallback that WebActivity starts. onCreate reads the extras and sets up the toolbar. It turns
 * off cookies, turns on JavaScript, and attaches clients that move and hide the loader before it
 * loads the url. Callers start it for result through WebViewLauncher.launch, so they learn when it
 * closes.
 */
package io.healthy.dip.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import unnamed.WebViewBackClickListener
import unnamed.ViewIds

class WebViewActivity : BaseSecuredActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)
        // The url is required; the title defaults to empty.
        val url = intent.getStringExtra("ExtraUrl")
                ?: throw IllegalStateException("No url given. Use launchForResult function.")
        val title = intent.getStringExtra("ExtraTitle") ?: ""

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.title = title

        // Toolbar navigation is delegated to WebViewBackClickListener, which is given this
        // activity.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(WebViewBackClickListener(this))

        // CookieManager is a process-wide singleton, so this also applies to any other WebView in
        // the app.
        CookieManager.getInstance().setAcceptCookie(false)
        findViewById<WebView>(ViewIds.webview).settings.javaScriptEnabled = true

        findViewById<WebView>(ViewIds.webview).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The loader is hidden both when the page finishes and when an error arrives, so
                // it never keeps spinning after a failed load.
                findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
            }
        }

        findViewById<WebView>(ViewIds.webview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                findViewById<ProgressBar>(ViewIds.loader).progress = newProgress
            }
        }
        // Loading comes last so both clients are attached before the first callbacks fire.
        findViewById<WebView>(ViewIds.webview).loadUrl(url)
    }

    companion object WebViewLauncher {
        /**
         * WebActivity also uses this code for its Custom Tab, so one check in its onActivityResult
         * covers both.
         */
        const val REQUEST_CODE = 100

        fun launch(caller: Activity, url: String?, requestCode: Int, title: String?) {
            val intent = Intent(caller, WebViewActivity::class.java)
            intent.putExtra("ExtraUrl", url)
            intent.putExtra("ExtraTitle", title)
            // Started for result, so the caller's onActivityResult receives requestCode when this
            // activity closes.
            caller.startActivityForResult(intent, requestCode)
        }
    }
}
