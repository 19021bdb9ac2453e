/*
 * Opens a url either in a browser Custom Tab or, when no installed http browser offers a Custom
 * Tabs service, in WebViewActivity. A caller starts it through WebActivityLauncher.launch;
 * onCreate reads the url and title extras, and onStart chooses the path. In Custom Tabs mode it
 * binds the service in onStart and unbinds in onStop, and the connection callback starts the tab.
 * In the fallback mode it starts the web view at most once, and that guard survives recreation
 * through the saved state. Both paths use REQUEST_CODE, so onActivityResult closes this activity
 * when the user returns.
 */
package io.healthy.dip.web

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.fragment.app.FragmentActivity
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.web.WebViewActivity.WebViewLauncher

class WebActivity : BaseSecuredActivity() {

    /**
     * Client from the bound service; null means not bound, which onStart checks before binding.
     */
    private var session: CustomTabsClient? = null

    // True when some browser handling http links also offers a Custom Tabs service
    private val customTabsAvailable by lazy {
        val i = Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))
        // Flags of 0 return every activity that can view a browsable http uri.
        val resolveInfos = packageManager.queryIntentActivities(i, 0)
        val viableServices = ArrayList<ResolveInfo>()
        for (info in resolveInfos) {
            val serviceIntent = Intent()
            // A browser counts only if its own package resolves a service for the Custom Tabs
            // action.
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) viableServices.add(info)
        }
        // The lazy value is computed once per activity instance, on first use in onStart, and
        // reused by onStop.
        viableServices.size > 0
    }

    private lateinit var url: String
    private lateinit var title: String
    /**
     * Keeps onStart from starting a second web view when it runs again, for example on return
     * before onActivityResult finishes this activity.
     */
    private var webViewLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url fails at once, since there is nothing to show; a missing title becomes
        // empty.
        url = intent.getStringExtra("ExtraUrl")
                ?: throw IllegalStateException("No url given. Use launch function.")
        title = intent.getStringExtra("ExtraTitle").orEmpty()
        // Restored so a recreated activity does not open the web view again.
        webViewLaunched = savedInstanceState?.getBoolean("WebViewLaunched") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("WebViewLaunched", webViewLaunched)
    }

    override fun onStart() {
        super.onStart()
        if (!customTabsAvailable) {
            if (!webViewLaunched) {
                webViewLaunched = true
                WebViewLauncher.launch(this, url, WebViewLauncher.REQUEST_CODE, title)
            }
        } else {
            if (session == null) {
                // Binding is asynchronous; the tab opens later in the connection callback.
                CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", connection)
            }
        }
    }

    override fun onStop() {
        if (customTabsAvailable) {
            // Unbinding runs only in Custom Tabs mode, matching the bind in onStart; clearing
            // session makes the next onStart bind again.
            unbindService(connection)
            session = null
        }
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tab, the web view and the fallback all use REQUEST_CODE, so returning from any of
        // them finishes this activity whatever the resultCode; other codes are ignored.
        when (requestCode) {
            WebViewLauncher.REQUEST_CODE -> {
                finish()
            }
        }
    }

    // Opens the url in a Custom Tab once the service is bound, falling back to the web view
    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(componentName: ComponentName, client: CustomTabsClient) {
            session = client
            // The session is created with no callback.
            val s = session!!.newSession(null)
            // setShowTitle asks the browser to show the page title.
            val i = CustomTabsIntent.Builder(s).setShowTitle(true).build().intent
            i.data = Uri.parse(url)

            try {
                // Started for result so the user's return reaches onActivityResult.
                startActivityForResult(i, WebViewLauncher.REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the tab intent, the web view is used with the same
                // code, so the finish path still applies.
                WebViewLauncher.launch(this@WebActivity, url, WebViewLauncher.REQUEST_CODE, title)
            }

        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clearing lets the next onStart bind again.
            session = null
        }
    }

    companion object WebActivityLauncher {
        /**
         * Only this function puts in the required url extra; a null title is read back as empty.
         */
        fun launch(caller: FragmentActivity, url: String, title: String?) {
            val intent = Intent(caller, WebActivity::class.java)
            intent.putExtra("ExtraUrl", url)
            intent.putExtra("ExtraTitle", title)
            caller.startActivity(intent)
        }
    }
}
