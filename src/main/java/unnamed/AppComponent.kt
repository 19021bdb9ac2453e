package unnamed

import javax.inject.Provider

/**
 * The app's component: one provider per shared object, each built once on first use. Screens and
 * services take their objects from here through App.component.
 */
class AppComponent(val module: AppModule) {
    val modelProvider: Provider<AppModel> = single { AppModel(AppStateReducer.reducer) }

    private fun <T> single(create: () -> T): Provider<T> = ScopedSingletonProvider(Provider { create() })
}
