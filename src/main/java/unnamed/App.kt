package unnamed

/** Holds the app's component, built once by the application and rebuilt by a data reset. */
object App {
    lateinit var component: AppComponent
}
