/*
 * Builds and hands out the app's shared objects, each through a lazily run factory, so nothing is
 * constructed until some caller asks a provider for it. Factories reach each other only through
 * providers, so asking for one object pulls in its whole dependency chain on demand. For example,
 * the server needs the model, the network service and the configuration, and the configuration
 * needs the preferences and the support chat. The state store, storage and configuration are the
 * most shared roots. Field order doesn't matter inside factories, but no provider may be read
 * while the constructor runs, because fields declared later are still null then.
 */
package unnamed

import android.app.Application
import io.healthy.urine.core.NetworkService
import io.healthy.urine.model.State
import java.util.concurrent.Executors
import javax.inject.Provider

/**
 * The app's component: one provider per shared object, each built once on first use. Screens and
 * services take their objects from here through App.component.
 */
class AppComponent(val module: AppModule) {
    /** Each new state is saved to the store file in turn, off the main thread. */
    val modelProvider: Provider<AppModel> = single {
        // A single worker thread runs the saves one at a time, in the order dispatch produced the
        // states, so an older state's save never runs after a newer one's.
        val saver = Executors.newSingleThreadExecutor()
        // The listener is set after the store is built, so the initial reset state computed in
        // AppModel's constructor is not saved.
        AppModel(AppStateReducer.reducer).apply { listener = { state -> saver.execute(StateSaveTask(state)) } }
    }
    val preferencesProvider: Provider<PrefsStore> = single { PrefsStore(module.context) }
    val serializerProvider: Provider<JsonFileStorage> = single { JsonFileStorage(module.context, preferencesProvider.get()) }
    val analyticsProvider: Provider<AnalyticsTracker> = single {
        // The patient id comes from whatever state the store holds when analytics is first
        // requested.
        AnalyticsTracker(MixpanelTracker(module.context, (modelProvider.get().state as State).clientState.patientId))
    }
    val orderManagerProvider: Provider<OrderManager> = single { OrderManager(serializerProvider.get()) }
    val appUtilsProvider: Provider<AppUtils> = single { AppUtils(module.context) }
    val appConfigurationProvider: Provider<AppConfiguration> = single {
        // The environment is passed as a lambda, not a value, so each URL built later reads the
        // current preference.
        AppConfiguration(
            { preferencesProvider.get().environment },
            module.localBaseUrl,
            EnvironmentMismatchMonitor(
                modelProvider.get(), serializerProvider.get(), preferencesProvider.get(),
                supportChatProviderProvider.get(), appUtilsProvider.get(), null
            )
        )
    }
    val serverProvider: Provider<UrineApiServer> = single {
        // NetworkService is created fresh inside this factory rather than through a provider of
        // its own.
        UrineApiServer(modelProvider.get(), NetworkService(appUtilsProvider.get()), appConfigurationProvider.get())
    }
    val authRepositoryProvider: Provider<AuthenticationRepositoryImpl> = single { AuthenticationRepositoryImpl(serverProvider.get()) }
    /** The older HTTP stack, which the exam service uploads through. */
    val legacyServerProvider: Provider<io.healthy.dip.core.Server> = single {
        io.healthy.dip.core.Server(modelProvider.get(), appUtilsProvider.get(), appConfigurationProvider.get())
    }
    val doctorsNoteRepositoryProvider: Provider<io.healthy.dip.history.DoctorsNoteRepository> = single {
        // Callers get the DoctorsNoteRepository type, but the object built is
        // EmptyDoctorsNoteRepository.
        io.healthy.dip.history.EmptyDoctorsNoteRepository(preferencesProvider.get(), legacyServerProvider.get())
    }
    val nextFlowRepositoryProvider: Provider<NextFlowRepository> = single { NextFlowRepositoryImpl(serverProvider.get()) }
    val questionnaireRepositoryProvider: Provider<io.healthy.dip.questionnaire.QuestionnaireRepository> = single {
        io.healthy.dip.questionnaire.QuestionnaireRepository(
            legacyServerProvider.get(), serverProvider.get(), preferencesProvider.get(), serializerProvider.get()
        )
    }
    /**
     * Exposed as Source, though the object built is FlowInitializationManagerImpl; it pulls in
     * eight dependencies, so its first get() builds most of the graph.
     */
    val registryProvider: Provider<Source> = single {
        FlowInitializationManagerImpl(
            modelProvider.get(), serverProvider.get(), dispatchersProvider.get(), orderManagerProvider.get(),
            nextFlowRepositoryProvider.get(), questionnaireRepositoryProvider.get(), appUtilsProvider.get(), analyticsProvider.get()
        )
    }
    val diagnosisRepositoryProvider: Provider<DiagnosisRepository> = single { DiagnosisRepository(serverProvider.get()) }

    /** What each secured screen holds for its activity events: the environment monitor. */
    fun activityDelegate(): Application.ActivityLifecycleCallbacks = appConfigurationProvider.get().lifecycleCallbacks

    /**
     * Every provider built with single wraps the factory in ScopedSingletonProvider; the factory
     * itself runs only inside get().
     */
    private fun <T> single(create: () -> T): Provider<T> = ScopedSingletonProvider(Provider { create() })

    // onboarding
    val alertManagerProvider: Provider<AlertManager> = single { AlertManager(module, analyticsProvider.get()) }
    val alertUiStateProvider: Provider<AlertUiState> = single { AlertUiState() }

    fun provideAlertManager(): AlertManager = alertManagerProvider.get()

    /** Builds the shared alert objects if no screen has taken them yet. */
    fun initAlerts() {
        // Both values are discarded; the calls only force construction, so later screens receive
        // objects that already exist.
        alertManagerProvider.get()
        alertUiStateProvider.get()
    }

    // sign-in
    val chatHistoryProvider: Provider<ChatHistory> = single { ChatHistory() }

    // welcome
    val dispatchersProvider: Provider<DispatchersProvider> = single { DispatchersProvider() }
    /**
     * These resources come from the application context, not from any activity.
     */
    val resourcesProvider: Provider<android.content.res.Resources> = single { module.context.resources }
    /** The support chat: FreshChatHelper, on the Freshchat SDK. */
    val supportChatProviderProvider: Provider<SupportChatProvider> = single {
        io.healthy.dip.support.FreshChatHelper(modelProvider.get(), orderManagerProvider.get(), resultHistoryProvider.get(), module.application)
    }

    // history
    val resultHistoryProvider: Provider<io.healthy.dip.history.ResultHistory> = single { io.healthy.dip.history.ResultHistory(serializerProvider.get()) }
    // exam
    val examQueueProvider: Provider<ExamQueue> = single { ExamQueue(serializerProvider.get()) }
    val examStoreProvider: Provider<ExamStore> = single { ExamStore(serializerProvider.get()) }
    val examProcessorProvider: Provider<io.healthy.core.exam.ExamProcessor> = single {
        io.healthy.core.exam.ExamProcessor(module.context, preferencesProvider.get(), modelProvider.get(), appUtilsProvider.get(), serializerProvider.get())
    }

    // camera scan
    val algorithmProvider: Provider<LocalAlgo> = single { LocalAlgo() }
    val sensorDataProvider: Provider<SensorData> = single { SensorData(module.context) }
    val qrDetectorProvider: Provider<QrDetector> = single { QrDetector(module.context) }
    /** A new camera for each camera screen: Camera2 where the back camera is more than a legacy one, else Camera1. */
    val cameraControllerProvider: Provider<CameraController> = Provider {
        // This is a plain Provider rather than single, so each get() queries the camera service
        // again and returns a new controller.
        val cameras = module.context.getSystemService(android.hardware.camera2.CameraManager::class.java)
        val backId = CameraUtilsKt.findCameraIdByFacing(cameras, android.hardware.camera2.CameraMetadata.LENS_FACING_BACK)
        // The contains check means that if no back-facing id is in cameraIdList, Camera1 is used.
        // The same happens when the back camera reports legacy hardware.
        val camera2 = cameras.cameraIdList.contains(backId) && CameraUtilsKt.isNonLegacyHardware(cameras, backId)
        // Only Camera2 receives an output path, scan.mp4 under the app's files directory; Camera1
        // gets null.
        if (camera2) io.healthy.shared.camera.Camera2ApiController(java.io.File(module.context.filesDir, "scan.mp4").path, CameraSessionConfig())
        else io.healthy.shared.camera.Camera1ApiController(null, CameraSessionConfig())
    }
    /**
     * This returns the same instance the serializer provider hands out, not a separate storage.
     */
    fun storage(): JsonFileStorage = serializerProvider.get()

    // date-of-birth verification
    val dobRepositoryProvider: Provider<io.healthy.dip.dob.DobSubmitter> = single { DobRepository(serverProvider.get()) }
    // questionnaire screens: each form question gets its own checker
    fun formViewModel(): FormViewModel = FormViewModel(analyticsProvider.get(), module.context.resources)
    // blood pressure
    val bloodPressureRepositoryProvider: Provider<BloodPressureRepository> = single {
        // Blood-pressure readings are sent over the older server stack, and the order id is read
        // from the preferences.
        BloodPressureRepositoryImpl(legacyServerProvider.get(), preferencesProvider.get())
    }
}
