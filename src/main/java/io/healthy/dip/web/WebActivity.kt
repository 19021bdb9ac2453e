package io.healthy.dip.web

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.support.customtabs.ICustomTabsCallback
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import io.healthy.dip.base.BaseSecuredActivity
import unnamed.BrowserClient
import unnamed.BrowserSession
import unnamed.CallbackStub
import unnamed.ServiceCallback

class WebActivity : BaseSecuredActivity() {

    private var session: BrowserClient? = null

    // True when some browser handling http links also offers a Custom Tabs service
    private val customTabsAvailable by lazy {
        // An http intent with an empty host matches every installed browser.
        val i = Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))
        val resolveInfos = packageManager.queryIntentActivities(i, 0)
        val viableServices = ArrayList<ResolveInfo>()
        for (info in resolveInfos) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A browser counts only if its package also exports the Custom Tabs service.
            if (packageManager.resolveService(serviceIntent, 0) != null) viableServices.add(info)
        }
        viableServices.size > 0
    }

    private lateinit var url: String
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity can't work without a url, so starting it other than through launch fails at
        // once.
        url = intent.getStringExtra("ExtraUrl")
                ?: throw IllegalStateException("No url given. Use launch function.")
        title = intent.getStringExtra("ExtraTitle").orEmpty()
    }

    override fun onStart() {
        super.onStart()
        if (!customTabsAvailable) {
            WebViewLauncher.launch(this, url, WebViewLauncher.REQUEST_CODE, title)
        } else {
            // A non-null session means a binding is already live, so binding again is skipped.
            if (session == null) {
                connection.context = applicationContext

                val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
                val packageName = "com.android.chrome"
                if (!TextUtils.isEmpty(packageName)) {
                    serviceIntent.setPackage(packageName)
                }
                // BIND_WAIVE_PRIORITY keeps the browser process from being raised to this
                // activity's priority.
                bindService(
                        serviceIntent, connection,
                        Context.BIND_AUTO_CREATE or Context.BIND_WAIVE_PRIORITY
                )
            }
        }
    }

    override fun onStop() {
        // Must match the condition in onStart, so unbinding only happens where a bind was
        // attempted.
        if (customTabsAvailable) {
            unbindService(connection)
            // Clearing the session lets the next onStart bind again.
            session = null
        }
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            WebViewLauncher.REQUEST_CODE -> {
                finish()
            }
        }
    }

    // Opens the url in a Custom Tab once the service is bound, falling back to the web view
    private val connection = object : ServiceCallback() {
        override fun onCustomTabsServiceConnected(componentName: ComponentName, client: BrowserClient) {
            session = client
            var s: BrowserSession? = null
            try {
                val sessionCallback = CallbackStub(session, null)

                // If no session is granted, the view intent is still sent, only without session
                // extras.
                if (!session!!.service.newSession(sessionCallback)) {
                    s = null
                } else {
                    s = BrowserSession(session!!.service, sessionCallback, session!!.componentName, null)
                }
            } catch (e: RemoteException) {
                s = null
            }
            val i = Intent(Intent.ACTION_VIEW)
            if (s != null) {
                i.setPackage((s.componentName as ComponentName).packageName)
                val binder = (s.callbackBinder as ICustomTabsCallback).asBinder()
                val sessionId = s.pendingIntent as PendingIntent?
                val extras = Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", binder)
                if (sessionId != null) extras.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
                i.putExtras(extras)
            }
            // A value of 1 asks the browser to show the page title.
            i.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            // The SESSION extra must be present, even as null, for the browser to open the url as
            // a Custom Tab.
            if (!i.hasExtra("android.support.customtabs.extra.SESSION")) {
                val extras = Bundle()
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                i.putExtras(extras)
            }
            i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            i.putExtras(Bundle())
            i.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
            i.data = Uri.parse(url)

            try {
                // The same request code as the web view, so onActivityResult finishes this
                // activity when either closes.
                startActivityForResult(i, WebViewLauncher.REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // Without a handler for the intent, the in-app web view is used instead.
                WebViewLauncher.launch(this@WebActivity, url, WebViewLauncher.REQUEST_CODE, title)
            }

        }

        override fun onServiceDisconnected(name: ComponentName) {
            session = null
        }
    }

    companion object WebActivityLauncher {
        fun launch(caller: FragmentActivity, url: String, title: String) {
            val intent = Intent(caller, WebActivity::class.java)
            // These extra keys must match the ones read in onCreate.
            intent.putExtra("ExtraUrl", url)
            intent.putExtra("ExtraTitle", title)
            caller.startActivity(intent)
        }
    }
}
