package io.healthy.dip.base

import android.app.Application
import unnamed.AnalyticsTracker

/**
 * A secured screen whose subclasses take their analytics and activity delegate from the app's
 * component before super.onCreate.
 */
abstract class BaseActivity : BaseSecuredActivity() {
    lateinit var analytics: AnalyticsTracker
    lateinit var activityDelegate: Application.ActivityLifecycleCallbacks
}
