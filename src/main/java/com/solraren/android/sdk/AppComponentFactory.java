/*
 * Builds the app component by handing twelve collaborators to AppModule.provideAppComponent and
 * passing the result through Dagger's checkNotNullFromProvides, which throws if the module returns
 * null.
 */
package com.solraren.android.sdk;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppComponentFactory implements Factory<AppComponent> {
    /**
     * The argument order must match AppModule.provideAppComponent's parameters exactly. A null
     * from the module surfaces as an exception here rather than as an injected null.
     */
    public static AppComponent provideComponent(
            Application application,
            SdkRuntime runtime,
            DeviceInfo device,
            ActivityCallbacks activityLifecycleCallbacks,
            ProjectSettingsApi projectSettingsApi,
            NetworkMonitor networkMonitor,
            SessionWatcher sessionWatcher,
            com.google.android.agera.y<AppLifecycle.State> lifecycleObservable,
            Preferences preferences,
            SessionStateHolder sessionState,
            MutatorsStorage mutatorsStorage,
            SdkThreadFactory threadFactory) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideAppComponent(application, runtime, device, activityLifecycleCallbacks, projectSettingsApi,
                networkMonitor, sessionWatcher, lifecycleObservable, preferences, sessionState,
                mutatorsStorage, threadFactory));
    }
}
