package unnamed

import android.app.Application
import android.content.Context

/** What the app's component builds its objects from: the application and its context. */
class AppModule(val application: Application) {
    val context: Context
        get() = application.applicationContext

    /**
     * Where the environments without hosts of their own (staging, develop) reach the backend:
     * this machine, as the backend stand-in's start command serves it (a test points it at the
     * port of its own stand-in before building the component).
     */
    var localBaseUrl = "http://127.0.0.1:8080"
}
