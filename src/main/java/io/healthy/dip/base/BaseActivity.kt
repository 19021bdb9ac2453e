package io.healthy.dip.base

import android.app.Application
import android.view.GestureDetector
import android.view.View
import unnamed.AnalyticsTracker
import unnamed.JsonFileStorage

/**
 * A secured screen whose subclasses take their analytics and activity delegate from the app's
 * component before super.onCreate.
 */
abstract class BaseActivity : BaseSecuredActivity() {
    lateinit var analytics: AnalyticsTracker
    lateinit var activityDelegate: Application.ActivityLifecycleCallbacks
    /** The app's file storage, for screens that keep files. */
    var mStorage: JsonFileStorage? = null
    /** The window's decor view, for screens that steer the system bars and touches themselves. */
    var mainWindow: View? = null
    var mGestureDetector: GestureDetector? = null
}
