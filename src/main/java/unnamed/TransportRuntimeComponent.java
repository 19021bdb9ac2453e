/*
 * Builds and wires a graph of service providers for the transport runtime. Most providers are
 * wrapped in a83 unless they already are one. lazyProvider and schedulerProvider start as empty
 * y73 placeholders. They are handed to their consumers first and receive their real delegates
 * later through field g, which lets providers that depend on each other be built. Construction
 * order therefore matters: each placeholder must exist before anything that takes it, and its
 * delegate can be assigned only after that delegate's own dependencies are built. Each placeholder
 * accepts exactly one delegate.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TransportRuntimeComponent {
    /**
     * All providers except module are public and mutable; they are filled in once, in the
     * constructor.
     */
    public c83<l83> alarmSchedulerProvider;
    public c83<a73> backendRegistry;
    public c83<d73> clockProvider;
    public c83<ea3> clockHandler;
    public c83<p83> configProvider;
    public c83<Context> contextProvider;
    public c83<x43> encoderProvider;
    public c83<x53> eventStoreConfigProvider;
    public c83<e63> eventStoreProvider;
    public c83<r83> eventsProvider;
    public c83<r93> eventsWorker;
    public c83<Executor> executorProvider;
    public c83<y63> jobSchedulerProvider;
    public c83<pa3> lazyProvider;
    public final aa3 module;
    public c83<String> packageNameProvider;
    public c83<Executor> workerExecutor;
    public c83<n83> runnerProvider;
    public c83<a63> schedulerProvider;
    public c83<x73> sqlStoreProvider;
    public c83<e83> sqlWriter;
    public c83<q63> transportFactory;
    public c83<u63> uploadConfigProvider;
    public c83<a93> workScheduler;

    public TransportRuntimeComponent(aa3 module) {
        this.module = module;
        // The context provider built from the module is the root that most later providers take.
        fa3 contextFactory = new fa3(module);
        this.contextProvider = contextFactory;
        c83 config = new k93((c83) contextFactory, (char[]) null);
        Object uninitialized = a83.i;
        // The instanceof check prevents an a83 from being wrapped a second time; every following
        // provider uses the same pattern.
        if (!(config instanceof a83)) {
            config = new a83<>(config);
        }
        this.configProvider = config;
        c83 eventStore = new a3(this.contextProvider, config, (short[]) null);
        this.eventStoreProvider = !(eventStore instanceof a83) ? new a83<>(eventStore) : eventStore;
        c83 clock = f73.a;
        if (!(clock instanceof a83)) {
            clock = new a83<>(clock);
        }
        this.clockProvider = clock;
        c83 eventStoreConfig = new a3(this.contextProvider, clock, (char[]) null);
        this.eventStoreConfigProvider = !(eventStoreConfig instanceof a83) ? new a83<>(eventStoreConfig) : eventStoreConfig;
        c83 packageName = new mo0(this.contextProvider);
        this.packageNameProvider = !(packageName instanceof a83) ? new a83<>(packageName) : packageName;
        // This placeholder is passed to the SQL store, job scheduler, runner and others before it
        // has a delegate; it is filled in further down.
        this.lazyProvider = new y73<>();
        c83 executor = ca3.a;
        if (!(executor instanceof a83)) {
            executor = new a83<>(executor);
        }
        this.executorProvider = executor;
        c83 sqlStore = new z73(this.eventStoreProvider, this.lazyProvider, this.clockProvider, executor);
        this.sqlStoreProvider = !(sqlStore instanceof a83) ? new a83<>(sqlStore) : sqlStore;
        this.schedulerProvider = new y73<>();
        // The job scheduler takes the scheduler placeholder while it is still empty. Its real
        // delegate needs backendRegistry, and backendRegistry needs this job scheduler.
        c83 jobScheduler = new z73(this.eventStoreProvider, this.lazyProvider, (c83) this.schedulerProvider, this.clockProvider, (byte[]) null);
        this.jobSchedulerProvider = !(jobScheduler instanceof a83) ? new a83<>(jobScheduler) : jobScheduler;
        c83 workScheduler = new k93(this.eventStoreProvider, (short[]) null);
        this.workScheduler = !(workScheduler instanceof a83) ? new a83<>(workScheduler) : workScheduler;
        c83 alarmScheduler = new k93(this.eventStoreProvider, 1);
        this.alarmSchedulerProvider = !(alarmScheduler instanceof a83) ? new a83<>(alarmScheduler) : alarmScheduler;
        qx2 encoder = l63.a;
        c83 encoderSource;
        if ((Object) encoder instanceof a83) {
            encoderSource = encoder;
        } else {
            encoderSource = new a83<>(encoder);
        }
        this.encoderProvider = encoderSource;
        c83 runner = new o83(this.eventStoreProvider, this.lazyProvider, this.sqlStoreProvider, this.executorProvider, this.clockProvider, encoderSource);
        this.runnerProvider = !(runner instanceof a83) ? new a83<>(runner) : runner;
        c83 events = new a3(this.eventStoreProvider, this.lazyProvider, (int[]) null);
        this.eventsProvider = !(events instanceof a83) ? new a83<>(events) : events;
        k93 lazyBacked = new k93(this.lazyProvider, (byte[]) null);
        c83 lazyBackedSource = (Object) lazyBacked instanceof a83 ? lazyBacked : new a83<>(lazyBacked);
        z73 registrySupport = new z73(this.sqlStoreProvider, this.eventStoreProvider, lazyBackedSource, this.encoderProvider, (char[]) null);
        c83 registrySupportSource = (Object) registrySupport instanceof a83 ? registrySupport : new a83<>(registrySupport);
        c83 backendRegistry = new b73(this.sqlStoreProvider, this.lazyProvider, this.jobSchedulerProvider, this.workScheduler,
                this.alarmSchedulerProvider, this.runnerProvider, this.eventsProvider, registrySupportSource);
        this.backendRegistry = !(backendRegistry instanceof a83) ? new a83<>(backendRegistry) : backendRegistry;
        c83 uploadConfig = v63.a;
        this.uploadConfigProvider = !(uploadConfig instanceof a83) ? new a83<>(uploadConfig) : uploadConfig;
        na3 workerExecutor = ka3.a;
        c83 workerExecutorSource;
        if ((Object) workerExecutor instanceof a83) {
            workerExecutorSource = workerExecutor;
        } else {
            workerExecutorSource = new a83<>(workerExecutor);
        }
        this.workerExecutor = workerExecutorSource;
        // This delegate closes the cycle scheduler → job scheduler → backend registry → scheduler,
        // which is why it can only be assigned now.
        c83 schedulerDelegate = new b73(this.contextProvider, this.sqlStoreProvider, this.backendRegistry, this.lazyProvider,
                this.clockProvider, this.uploadConfigProvider, this.executorProvider, workerExecutorSource, null);
        if (!(schedulerDelegate instanceof a83)) {
            schedulerDelegate = new a83<>(schedulerDelegate);
        }
        // the delegate may only be set once
        y73 scheduler = (y73) this.schedulerProvider;
        if (scheduler.g != null) {
            throw new IllegalStateException();
        }
        scheduler.g = schedulerDelegate;
        c83 sqlWriter = new o83(this.packageNameProvider, this.schedulerProvider, this.clockProvider, this.contextProvider,
                this.configProvider, this.executorProvider, null);
        if (!(sqlWriter instanceof a83)) {
            sqlWriter = new a83<>(sqlWriter);
        }
        this.sqlWriter = sqlWriter;
        // The lazy delegate depends on sqlWriter, and sqlWriter uses schedulerProvider, so the
        // lazy placeholder can only be filled after the scheduler's delegate is set.
        c83 lazyDelegate = new kl0(this.contextProvider, this.eventStoreConfigProvider, sqlWriter);
        if (!(lazyDelegate instanceof a83)) {
            lazyDelegate = new a83<>(lazyDelegate);
        }
        y73 lazy = (y73) this.lazyProvider;
        if (lazy.g != null) {
            throw new IllegalStateException();
        }
        lazy.g = lazyDelegate;
        k93 clockHandler = new k93(this.contextProvider, 0);
        c83 clockHandlerSource;
        if ((Object) clockHandler instanceof a83) {
            clockHandlerSource = clockHandler;
        } else {
            clockHandlerSource = new a83<>(clockHandler);
        }
        this.clockHandler = clockHandlerSource;
        // The events worker takes both placeholders after they are filled, along with the clock
        // handler built just above.
        c83 eventsWorker = new t93(this.eventStoreProvider, this.lazyProvider, this.schedulerProvider, clockHandlerSource,
                this.sqlStoreProvider, this.clockProvider, this.uploadConfigProvider, this.executorProvider, this.encoderProvider);
        if (!(eventsWorker instanceof a83)) {
            eventsWorker = new a83<>(eventsWorker);
        }
        this.eventsWorker = eventsWorker;
        // created but not kept
        new a3(eventsWorker, this.contextProvider);
        c83 transportFactory = new a3(this.contextProvider, this.eventStoreProvider, (byte[]) null);
        this.transportFactory = !(transportFactory instanceof a83) ? new a83<>(transportFactory) : transportFactory;
    }
}
