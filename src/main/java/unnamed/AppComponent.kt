package unnamed

import io.healthy.urine.model.State
import javax.inject.Provider

/**
 * The app's component: one provider per shared object, each built once on first use. Screens and
 * services take their objects from here through App.component.
 */
class AppComponent(val module: AppModule) {
    val modelProvider: Provider<AppModel> = single { AppModel(AppStateReducer.reducer) }

    private fun <T> single(create: () -> T): Provider<T> = ScopedSingletonProvider(Provider { create() })

    // onboarding
    val analyticsProvider: Provider<AnalyticsTracker> =
        single { AnalyticsTracker(MixpanelTracker(module.context, (modelProvider.get().state as State).clientState.patientId)) }
    val alertManagerProvider: Provider<AlertManager> = single { AlertManager(module, analyticsProvider.get()) }
    val alertUiStateProvider: Provider<AlertUiState> = single { AlertUiState() }

    fun provideAlertManager(): AlertManager = alertManagerProvider.get()

    /** Builds the shared alert objects if no screen has taken them yet. */
    fun initAlerts() {
        alertManagerProvider.get()
        alertUiStateProvider.get()
    }
}
