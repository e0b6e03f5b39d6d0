/*
 * Builds and holds the SDK's dependency graph in three nested scopes. AppComponent wires the
 * application-wide providers once in initialize. Most of them are wrapped in DoubleCheck, so each
 * yields one cached instance for the component's lifetime. sessionComponentBuilder creates an
 * ActivityComponent bound to a token string. That component reuses the outer singletons, caches
 * its own instances (window manager, FabController, PageState and others), and can build
 * FragmentComponents that add a cached view model. Activities and FabService are constructed by
 * Android rather than by this graph, so their dependencies are set afterwards through the inject
 * methods.
 */
package com.solraren.android.sdk;

import android.app.Application;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.solraren.android.internal.features.clientmode.ui.deactivationdialog.DeactivationActivity;
import com.solraren.android.internal.features.clientmode.ui.fab.FabController;
import com.solraren.android.internal.features.clientmode.ui.fab.FabService;
import com.solraren.android.internal.features.clientmode.ui.settings.SettingsActivity;
import com.solraren.android.internal.features.clientmode.ui.tutorial.ClientModeTutorialActivity;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.json.JSONObject;

public final class AppComponent implements CoreComponent {
    public Provider<AnalyticsSession> analyticsProvider;
    public Provider<ApplicationLifecycleMonitor> applicationLifecycleMonitorProvider;
    /**
     * Kept as a plain field as well as in applicationProvider, so getApplication and appInfo reach
     * it without a provider call.
     */
    public final Application application;
    public Provider<Application> applicationProvider;
    public Provider<com.google.android.agera.y<AppState.Status>> appStateProvider;
    public Provider<PageTracker> pageTrackerProvider;
    public Provider<EventHandler> handlerProvider;
    public Provider<Dispatcher> dispatcherProvider;
    public Provider<SdkConfiguration> configuration;
    public Provider<Store> storeProvider;
    public Provider<SdkSettings> settingsProvider;
    public Provider<Clock> timeProvider;
    public Provider<EventStream<com.google.android.agera.a0<JSONObject>>> jsonEventsProvider;
    public Provider<NetworkClient> resourceLoaderProvider;
    public Provider<ExecutorService> executorProvider;
    public Provider<com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>>> touchEventsProvider;
    public Provider<EventStream<com.google.android.agera.a0<TouchDownEvent>>> touchDownEventsProvider;
    public Provider<LocalStorage> storageProvider;
    /**
     * Holds a DelegateFactory rather than a direct provider: its target is set late in initialize,
     * and it then serves the one ClientModeController shared by every scope.
     */
    public Provider<ClientModeController> delegateProvider;
    public Provider<ConnectivityMonitor> connectivityProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<TouchTracker> touchTrackerProvider;
    public Provider<SessionTracker> sessionTrackerProvider;
    public Provider<SessionRecorder> sessionRecorderProvider;
    public Provider<DataSource> dataSourceProvider;
    public Provider<ScreenshotManager> screenshotProvider;
    public Provider<EventRepository> repositoryProvider;
    public Provider<Notifier> notifierProvider;
    public Provider<LogWriter> logWriterProvider;
    public Provider<EventBuilder> eventBuilderProvider;
    public Provider<ViewTracker> viewTrackerProvider;
    public Provider<NetworkClient> requestFactoryProvider;
    public Provider<Preferences> preferencesProvider;
    public Provider<SharedPreferencesStore> sharedPrefsProvider;

    /**
     * All wiring happens in the constructor, so every provider field is set before the builder
     * hands the component out.
     */
    public AppComponent(Application application, SdkConfiguration configuration) {
        this.application = application;
        initialize(application, configuration);
    }

    /**
     * Entry point for callers; both the Application and the SdkConfiguration must be supplied
     * before build.
     */
    public static CoreComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Order matters here: each factory receives the current value of the provider fields passed to
     * it, so a provider must be assigned before any line that passes it on, or the factory would
     * capture null.
     */
    public final void initialize(Application application, SdkConfiguration configuration) {
        // InstanceFactory returns the given object on every get, so the Application needs no
        // caching wrapper.
        this.applicationProvider = InstanceFactory.create(application);
        // DoubleCheck builds the instance on the first get and returns that same instance
        // afterwards, which makes these providers per-AppComponent singletons.
        this.settingsProvider = DoubleCheck.provider(SdkSettingsFactory.create(this.applicationProvider));
        this.storageProvider = DoubleCheck.provider(LocalStorageFactory.create(this.applicationProvider));
        this.preferencesProvider = DoubleCheck.provider(PreferencesFactory.create(StoragePreferencesFactory.create(this.storageProvider)));
        this.timeProvider = DoubleCheck.provider(ClockFactory.create());
        this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create());
        this.connectivityProvider = DoubleCheck.provider(ConnectivityMonitorFactory.create(this.applicationProvider));
        this.logWriterProvider = DoubleCheck.provider(LogWriterFactory.create(this.connectivityProvider));
        this.sharedPrefsProvider = DoubleCheck.provider(SharedPreferencesStoreFactory.create(this.applicationProvider));
        this.notifierProvider = DoubleCheck.provider(NotifierFactory.create(this.applicationProvider));
        this.handlerProvider = DoubleCheck.provider(EventHandlerFactory.create(this.notifierProvider));
        this.touchEventsProvider = DoubleCheck.provider(TouchEventsFactory.create());
        this.touchDownEventsProvider = DoubleCheck.provider(TouchDownEventsFactory.create());
        this.appStateProvider = DoubleCheck.provider(AppStateFactory.create());
        // The configuration is already a fixed object, so it is wrapped without DoubleCheck.
        this.configuration = InstanceFactory.create(configuration);
        this.jsonEventsProvider = DoubleCheck.provider(JsonEventsFactory.create());
        // Not wrapped in DoubleCheck: each get goes back to PageTrackerFactory instead of reusing
        // a cached instance.
        this.pageTrackerProvider = PageTrackerFactory.create(this.storageProvider, this.applicationProvider);
        this.requestFactoryProvider = DoubleCheck.provider(NetworkClientFactory.create(this.applicationProvider));
        this.dispatcherProvider = DoubleCheck.provider(DispatcherFactory.create(this.applicationProvider));
        this.dataSourceProvider = DoubleCheck.provider(DataSourceFactory.create(this.storageProvider));
        this.storeProvider = DoubleCheck.provider(StoreFactory.create(this.dataSourceProvider, this.applicationProvider));
        this.repositoryProvider = DoubleCheck.provider(EventRepositoryFactory.create(this.applicationProvider, this.dispatcherProvider, this.preferencesProvider, this.touchDownEventsProvider, this.requestFactoryProvider, this.connectivityProvider, this.notifierProvider, this.storeProvider, this.dataSourceProvider));
        this.sessionTrackerProvider = DoubleCheck.provider(SessionTrackerFactory.create(this.storageProvider, this.applicationProvider));
        this.executorProvider = DoubleCheck.provider(ExecutorFactory.create());
        this.resourceLoaderProvider = DoubleCheck.provider(ResourceClientFactory.create(this.applicationProvider));
        // analyticsProvider is also left unwrapped, and the touch tracker, scroll tracker and
        // controller factories receive this raw provider.
        this.analyticsProvider = SessionFactory.create(this.sharedPrefsProvider, this.pageTrackerProvider, this.executorProvider, this.resourceLoaderProvider);
        // The recording settings factory is created inline and passed only to the touch tracker,
        // so nothing else in the graph shares it.
        this.touchTrackerProvider = DoubleCheck.provider(TouchTrackerFactory.create(this.applicationProvider, this.sessionTrackerProvider, this.analyticsProvider, this.appStateProvider, this.touchDownEventsProvider, this.logWriterProvider, this.jsonEventsProvider, this.repositoryProvider, this.resourceLoaderProvider, RecordingSettingsFactory.create(this.applicationProvider, this.storageProvider)));
        // CaptureSettingsFactory.create() is called here and again on the session recorder line,
        // giving the event builder and the session recorder separate factory objects.
        this.eventBuilderProvider = EventBuilderFactory.create(this.applicationProvider, this.deviceInfoProvider, CaptureSettingsFactory.create());
        // Placeholder that the session recorder can depend on before the controller exists
        this.delegateProvider = new DelegateFactory<>();
        // Takes the still-empty delegateProvider. Nothing may resolve it until setDelegate a few
        // lines down has run.
        this.sessionRecorderProvider = SessionRecorderFactory.create(this.applicationProvider, this.deviceInfoProvider, CaptureSettingsFactory.create(), this.eventBuilderProvider, this.delegateProvider, this.appStateProvider);
        // The cast relies on sessionRecorderProvider holding the raw factory. Wrapping it in
        // DoubleCheck above would make this cast throw ClassCastException.
        SessionRecorderFactory sessionRecorderFactory = (SessionRecorderFactory) this.sessionRecorderProvider;
        this.screenshotProvider = DoubleCheck.provider(ScreenshotManagerFactory.create(this.applicationProvider, this.touchEventsProvider, sessionRecorderFactory));
        // Closes a dependency cycle: the controller needs the screenshot manager, which needs the
        // session recorder factory, which needs the controller through the delegate. The
        // DoubleCheck wrapper makes the controller a single instance.
        DelegateFactory.setDelegate(this.delegateProvider, DoubleCheck.provider(ClientModeControllerFactory.create(this.applicationProvider, this.settingsProvider, this.touchTrackerProvider, this.screenshotProvider, this.analyticsProvider)));
        // Created after setDelegate, but it still receives the delegate provider, so it reaches
        // the same cached controller as every other consumer.
        this.viewTrackerProvider = DoubleCheck.provider(ViewTrackerFactory.create(this.applicationProvider, this.delegateProvider, this.touchTrackerProvider, this.jsonEventsProvider, this.touchDownEventsProvider, this.executorProvider));
        this.applicationLifecycleMonitorProvider = DoubleCheck.provider(ApplicationLifecycleMonitorFactory.create());
    }

    /**
     * Each call returns a new builder. Each ActivityComponent it builds has its own per-session
     * caches but shares this component's singletons.
     */
    @Override
    public SessionComponent.Builder sessionComponentBuilder() {
        return new ActivityComponentBuilder();
    }

    /**
     * A non-static inner class: it can only be created through an AppComponent, and the components
     * it builds read that AppComponent's providers.
     */
    public final class ActivityComponentBuilder implements SessionComponent.Builder {
        public String key;

        @Override
        public ActivityComponentBuilder setToken(String key) {
            // A null token is rejected here, at the setter, rather than at build time.
            this.key = Preconditions.checkNotNull(key);
            return this;
        }

        @Override
        public SessionComponent build() {
            // build fails when setToken was never called, so every ActivityComponent carries a
            // token.
            Preconditions.checkBuilderRequirement(this.key, String.class);
            return new ActivityComponent(this.key);
        }
    }

    /**
     * Scope created per token. Providers assigned in its initialize are cached per instance, so
     * two ActivityComponents get separate FabControllers, PageStates and settings services while
     * sharing the AppComponent singletons.
     */
    public final class ActivityComponent implements SessionComponent {
        public Provider<ScreenComponent.Builder> fragmentComponentBuilderProvider;
        public Provider<ConsentManager> consentProvider;
        public Provider<PageState> pageStateProvider;
        public Provider<TutorialManager> tutorialProvider;
        public Provider<DialogManager> dialogProvider;
        public Provider<FabController> fabControllerProvider;
        public Provider<WindowManager> windowManagerProvider;
        public Provider<TouchGestureDetector> gestureDetectorProvider;
        public Provider<ActivityLogger> activityLoggerProvider;
        public Provider<ScrollTracker> scrollTrackerProvider;
        public Provider<SettingsService> clientModeProvider;
        public Provider<com.google.android.agera.j<TouchListener.Event>> eventStreamProvider;
        public Provider<EventFilter> eventFilterProvider;
        public Provider<LifecycleEventBridge> lifecycleBridgeProvider;
        public Provider<TouchListener> touchListenerProvider;
        public Provider<FabTouchHandler> fabTouchHandlerProvider;

        public ActivityComponent(String key) {
            initialize(key);
        }

        /**
         * Needs no inputs; each build returns a fresh FragmentComponent with its own view model
         * cache.
         */
        public final class FragmentComponentBuilder implements ScreenComponent.Builder {
            @Override
            public ScreenComponent build() {
                return new FragmentComponent();
            }
        }

        /**
         * Innermost scope. It adds only the view model and otherwise forwards to providers of the
         * two enclosing components.
         */
        public final class FragmentComponent implements ScreenComponent {
            public Provider<ClientModeViewModel> viewModelProvider;

            public FragmentComponent() {
                initialize();
            }

            public final void initialize() {
                // The view model is cached per FragmentComponent, and all of its dependencies come
                // from the AppComponent scope.
                this.viewModelProvider = DoubleCheck.provider(ClientModeViewModelFactory.create(AppComponent.this.delegateProvider, AppComponent.this.sessionRecorderProvider, AppComponent.this.appStateProvider));
            }

            @Override
            public ScreenController getScreenController() {
                // Each call runs provideComponent again, mixing cached instances from all three
                // scopes. The capture strategy comes straight from ProviderFactory.provide()
                // rather than from a stored provider.
                return AppComponentFactory.provideComponent(AppComponent.this.application, ActivityComponent.this.dialogProvider.get(), ActivityComponent.this.tutorialProvider.get(), ActivityComponent.this.pageStateProvider.get(), AppComponent.this.logWriterProvider.get(), AppComponent.this.handlerProvider.get(), this.viewModelProvider.get(), AppComponent.this.appStateProvider.get(), ActivityComponent.this.gestureDetectorProvider.get(), ProviderFactory.provide(), AppComponent.this.delegateProvider.get(), AppComponent.this.screenshotProvider.get());
            }

            @Override
            public ClientModeController getClientModeController() {
                // Returns the same controller that the ActivityComponent and the view model
                // receive, because all of them go through the one delegateProvider.
                return AppComponent.this.delegateProvider.get();
            }

            @Override
            public EventUploader getEventUploader() {
                // Passes the application-wide EventRepository singleton to the module method on
                // every call.
                return EventUploaderModule.provideEventUploader(AppComponent.this.repositoryProvider.get());
            }

            @Override
            public ViewTracker getViewTracker() {
                return AppComponent.this.viewTrackerProvider.get();
            }
        }

        public final void initialize(String key) {
            // Hands PageState a provider of builders: every get yields a new
            // FragmentComponentBuilder, so fragment scopes can be made on demand from this
            // component.
            this.fragmentComponentBuilderProvider = new Provider<ScreenComponent.Builder>() {
                @Override
                public ScreenComponent.Builder get() {
                    return new FragmentComponentBuilder();
                }
            };
            // The window manager is cached per ActivityComponent and shared by the FabController
            // and FabService injection below.
            this.windowManagerProvider = DoubleCheck.provider(WindowManagerFactory.create(AppComponent.this.applicationProvider));
            this.fabControllerProvider = DoubleCheck.provider(FabControllerFactory.create(AppComponent.this.applicationProvider, this.windowManagerProvider));
            this.activityLoggerProvider = DoubleCheck.provider(ActivityLoggerFactory.create(AppComponent.this.applicationProvider, this.fabControllerProvider));
            this.gestureDetectorProvider = DoubleCheck.provider(TouchGestureDetectorFactory.create(this.activityLoggerProvider, AppComponent.this.configuration, AppComponent.this.applicationProvider));
            // PageState mixes scoped providers (the fragment builders and the gesture detector)
            // with application-wide ones.
            this.pageStateProvider = DoubleCheck.provider(PageStateFactory.create(AppComponent.this.applicationProvider, AppComponent.this.logWriterProvider, this.fragmentComponentBuilderProvider, AppComponent.this.notifierProvider, this.gestureDetectorProvider, AppComponent.this.jsonEventsProvider, AppComponent.this.appStateProvider, AppComponent.this.touchDownEventsProvider));
            // The scroll tracker is not wrapped in DoubleCheck, so it is not cached in this scope.
            this.scrollTrackerProvider = ScrollTrackerFactory.create(AppComponent.this.applicationProvider, this.pageStateProvider, AppComponent.this.pageTrackerProvider, AppComponent.this.sharedPrefsProvider, AppComponent.this.logWriterProvider);
            // Wraps the token so SettingsServiceFactory can take it as a provider like its other
            // inputs.
            Factory<String> keyFactory = InstanceFactory.create(key);
            this.clientModeProvider = DoubleCheck.provider(SettingsServiceFactory.create(this.pageStateProvider, this.scrollTrackerProvider, AppComponent.this.requestFactoryProvider, AppComponent.this.repositoryProvider, AppComponent.this.touchTrackerProvider, AppComponent.this.viewTrackerProvider, keyFactory));
            this.tutorialProvider = DoubleCheck.provider(TutorialManagerFactory.create(AppComponent.this.applicationProvider, AppComponent.this.timeProvider));
            // A single cached event stream for this scope; the event filter, lifecycle bridge and
            // touch listener below all receive the same instance.
            this.eventStreamProvider = DoubleCheck.provider(TouchListenerEventsFactory.create());
            this.consentProvider = DoubleCheck.provider(ConsentManagerFactory.create(AppComponent.this.applicationProvider));
            this.eventFilterProvider = DoubleCheck.provider(EventFilterFactory.create(this.eventStreamProvider, this.consentProvider));
            this.lifecycleBridgeProvider = DoubleCheck.provider(LifecycleEventBridgeFactory.create(AppComponent.this.applicationLifecycleMonitorProvider, this.eventStreamProvider));
            this.touchListenerProvider = DoubleCheck.provider(TouchListenerFactory.create(AppComponent.this.settingsProvider, this.pageStateProvider, this.eventFilterProvider, this.lifecycleBridgeProvider, this.eventStreamProvider));
            this.dialogProvider = DoubleCheck.provider(DialogManagerFactory.create(AppComponent.this.deviceInfoProvider));
            // Built from this scope's touch listener and activity logger together with the
            // application-wide screenshot manager.
            this.fabTouchHandlerProvider = DoubleCheck.provider(FabTouchHandlerFactory.create(this.touchListenerProvider, AppComponent.this.screenshotProvider, this.activityLoggerProvider));
        }

        /**
         * Exposes this scope's cached PageState under the name getStorage.
         */
        @Override
        public PageState getStorage() {
            return this.pageStateProvider.get();
        }

        @Override
        public ClientModeController getClientModeService() {
            // Same controller instance as FragmentComponent.getClientModeController.
            return AppComponent.this.delegateProvider.get();
        }

        @Override
        public SettingsService getSettingsService() {
            return this.clientModeProvider.get();
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            populateSettingsActivity(activity);
        }

        @Override
        public void injectDeactivationActivity(DeactivationActivity activity) {
            populateDeactivationActivity(activity);
        }

        @Override
        public void injectTutorialActivity(ClientModeTutorialActivity activity) {
            populateTutorialActivity(activity);
        }

        @Override
        public void injectFabService(FabService service) {
            populateFabService(service);
        }

        /**
         * Each populate method sets fields on an object that Android already created and returns
         * that same object.
         */
        public final DeactivationActivity populateDeactivationActivity(DeactivationActivity activity) {
            DeactivationActivityInjector.injectActivityLogger(activity, this.activityLoggerProvider.get());
            return activity;
        }

        /**
         * FabService needs three dependencies from this scope; the window manager it gets is the
         * same cached one the FabController was built with.
         */
        public final FabService populateFabService(FabService service) {
            FabServiceInjector.injectTouchHandler(service, this.fabTouchHandlerProvider.get());
            FabServiceInjector.injectFabController(service, this.fabControllerProvider.get());
            FabServiceInjector.injectWindowManager(service, this.windowManagerProvider.get());
            return service;
        }

        public final SettingsActivity populateSettingsActivity(SettingsActivity activity) {
            SettingsActivityInjector.injectActivityLogger(activity, this.activityLoggerProvider.get());
            // appInfo is recomputed on every injection rather than cached.
            SettingsActivityInjector.injectAppInfo(activity, appInfo());
            return activity;
        }

        public final ClientModeTutorialActivity populateTutorialActivity(ClientModeTutorialActivity activity) {
            TutorialActivityInjector.injectActivityLogger(activity, this.activityLoggerProvider.get());
            return activity;
        }

        /**
         * Not cached: every call asks AppInfoModule again for the outer Application.
         */
        public final AppInfo appInfo() {
            return AppInfoModule.provideAppInfo(AppComponent.this.application);
        }
    }

    /**
     * Static, so it can be created without an existing AppComponent; it is the only path to a new
     * graph through builder().
     */
    public static final class AppComponentBuilder implements CoreComponent.Builder {
        public Application application;
        public SdkConfiguration configuration;

        @Override
        public AppComponentBuilder application(Application instance) {
            this.application = Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public AppComponentBuilder configuration(SdkConfiguration instance) {
            this.configuration = Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public CoreComponent build() {
            // Both inputs are required. Their setters already reject null, and build fails here if
            // either setter was never called.
            Preconditions.checkBuilderRequirement(this.application, Application.class);
            Preconditions.checkBuilderRequirement(this.configuration, SdkConfiguration.class);
            return new AppComponent(this.application, this.configuration);
        }
    }

    /**
     * These getters expose AppComponent singletons, so repeated calls return the same cached
     * instance.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        return this.deviceInfoProvider.get();
    }

    @Override
    public SdkSettings getSettings() {
        return this.settingsProvider.get();
    }

    @Override
    public com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>> getTouchEvents() {
        return this.touchEventsProvider.get();
    }

    @Override
    public EventHandler getEventHandler() {
        return this.handlerProvider.get();
    }

    @Override
    public com.google.android.agera.y<AppState.Status> getAppState() {
        return this.appStateProvider.get();
    }

    @Override
    public Application getApplication() {
        // Returns the field directly; it is the same object that applicationProvider returns.
        return this.application;
    }
}
