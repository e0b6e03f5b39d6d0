/*
 * Dagger factory that builds a SessionProcessor through HandlerModule.provideSessionProcessor from
 * five injected dependencies. The constructor and create only store the five providers. get
 * resolves them and hands the values to provideInstance, which callers holding ready instances can
 * also call directly.
 */
package com.solraren.android.sdk;

import javax.inject.Provider;

/**
 * This class caches nothing. Each get() asks all five providers again and calls
 * HandlerModule.provideSessionProcessor anew, so any reuse of a processor has to be set up by
 * whatever wraps this factory.
 */
public final class SessionProcessorFactory implements dagger.internal.Factory<SessionProcessor> {
    /**
     * The providers are public and fixed at construction; get reads each of them on every call.
     */
    public final Provider<SessionStore> sessionStoreProvider;

    public final Provider<Storage> storageProvider;

    public final Provider<ScreenTracker> screenTrackerProvider;

    public final Provider<EventCollector> eventCollectorProvider;

    public final Provider<com.google.android.agera.j<SessionProcessor.Event>> javaxProvider;

    public SessionProcessorFactory(Provider<SessionStore> sessionStoreProvider,
                            Provider<Storage> storageProvider,
                            Provider<ScreenTracker> screenTrackerProvider,
                            Provider<EventCollector> eventCollectorProvider,
                            Provider<com.google.android.agera.j<SessionProcessor.Event>> javaxProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.storageProvider = storageProvider;
        this.screenTrackerProvider = screenTrackerProvider;
        this.eventCollectorProvider = eventCollectorProvider;
        this.javaxProvider = javaxProvider;
    }

    /**
     * The built processor goes through dagger.internal.Preconditions.checkNotNullFromProvides before being returned.
     */
    public static SessionProcessor provideInstance(SessionStore sessionStore, Storage storage, ScreenTracker screenTracker, EventCollector eventCollector, com.google.android.agera.j<SessionProcessor.Event> j) {
        // If the module method returns null, this throws a NullPointerException instead of
        // returning null to the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(HandlerModule.provideSessionProcessor(sessionStore, storage, screenTracker, eventCollector, j));
    }

    /**
     * Same as the constructor; no provider is resolved here, only later in each get.
     */
    public static SessionProcessorFactory create(Provider<SessionStore> sessionStoreProvider, 
            Provider<Storage> storageProvider,
            Provider<ScreenTracker> screenTrackerProvider,
            Provider<EventCollector> eventCollectorProvider,
            Provider<com.google.android.agera.j<SessionProcessor.Event>> javaxProvider) {
        return new SessionProcessorFactory(sessionStoreProvider, storageProvider, screenTrackerProvider, eventCollectorProvider, javaxProvider);
    }

    @Override
    public SessionProcessor get() {
        // Java evaluates the arguments left to right, so the providers are resolved in field
        // order. An exception from one provider stops the later ones and provideSessionProcessor.
        return provideInstance(sessionStoreProvider.get(),
                storageProvider.get(),
                screenTrackerProvider.get(), eventCollectorProvider.get(),
                javaxProvider.get());
    }
}
