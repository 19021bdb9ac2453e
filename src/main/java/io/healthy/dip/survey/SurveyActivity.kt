/*
 * Shows a survey page in a WebView and sends the user back to the opening screen once it ends.
 * onCreate takes its dependencies from the app component, turns off cookies, turns on JavaScript
 * and loads a survey URL built from the client state and the current order. A WebViewClient hides
 * the loader when a page finishes or fails, and a WebChromeClient feeds load progress into the
 * same loader. A navigation to the completion prefix marks the survey as viewed and leaves. The
 * back button leaves the same way.
 */
package io.healthy.dip.survey

import android.annotation.SuppressLint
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
import io.healthy.dip.base.BaseActivity
import unnamed.App
import unnamed.AppComponent
import unnamed.AppModel
import unnamed.OrderManager
import unnamed.PrefsStore
import io.healthy.dip.R
import io.healthy.urine.model.State
import unnamed.startOpeningActivity

class SurveyActivity : BaseActivity() {

    lateinit var orderManager: OrderManager
    lateinit var preferences: PrefsStore
    lateinit var model: AppModel

    companion object

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are assigned before super.onCreate, so they are already set if the base
        // class reads them during its own onCreate.
        val appComponent = App.component as AppComponent
        activityDelegate = appComponent.activityDelegate()
        analytics = appComponent.analyticsProvider.get()
        orderManager = appComponent.orderManagerProvider.get()
        preferences = appComponent.preferencesProvider.get()
        model = appComponent.modelProvider.get()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        val cookieManager: CookieManager = CookieManager.getInstance()
        // CookieManager is a process-wide singleton, so this turns off cookies for every WebView
        // in the app, not only this one.
        cookieManager.setAcceptCookie(false)

        val webview = findViewById<WebView>(R.id.webview)
        webview.getSettings().setJavaScriptEnabled(true)
        webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Hiding the loader both here and in onReceivedError keeps it from spinning
                // forever when a load fails.
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
            }

            // Returning true stops the WebView from loading the URL itself, and returning false
            // lets it load as normal.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Reaching the company page means the survey has been completed
                if (url.startsWith("https://company.example/")) {
                    // The flag is written before the activity switch, so it is stored even though
                    // this screen is being left.
                    preferences.writeValue("SurveyViewed", true)
                    this@SurveyActivity.startOpeningActivity(true, true)
                    return true
                }
                return false
            }
        })
        webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                findViewById<ProgressBar>(R.id.loader).progress = newProgress
            }
        })

        val modelHolder = model
        // The order id is appended as a query parameter; for example, surveyUrl S with order id 42
        // gives S?orderId=42. An empty surveyUrl, or no current order, gives an empty string, and
        // that empty string is what gets loaded.
        val url = if (!(modelHolder.state as State).clientState.surveyUrl.isEmpty())
            orderManager.currentOrder?.let { (modelHolder.state as State).clientState.surveyUrl + "?orderId=${it.id}" }
                    ?: "" else ""
        webview.loadUrl(url)
    }

    override fun onBackPressed() {
        // super is not called, so back does not just pop this activity and always goes to the
        // opening screen, the same way a finished survey does.
        startOpeningActivity(true, true)
    }
}
