package unnamed

import android.app.Application
import android.content.Context

/** What the app's component builds its objects from: the application and its context. */
class AppModule(val application: Application) {
    val context: Context
        get() = application.applicationContext
}
