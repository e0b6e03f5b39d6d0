/*
 * Dagger factory for Session. get() resolves an EventStore, an EventUploader, an ExecutorService
 * and an EventDispatcher from their providers and passes them, in that order, to
 * ServicesModule.provideSession. The executor provider can be fed by ExecutorFactory, which
 * supplies ServicesModule's ExecutorService. checkNotNullFromProvides throws on a null from the
 * module, so callers never receive a null Session.
 */
package com.solraren.android.sdk;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {

    public final Provider<EventStore> eventStoreProvider;
    public final Provider<EventUploader> eventUploaderProvider;
    public final Provider<ExecutorService> executorProvider;
    public final Provider<EventDispatcher> eventDispatcherProvider;

    public SessionFactory(Provider<EventStore> eventStoreProvider, Provider<EventUploader> eventUploaderProvider,
                          Provider<ExecutorService> executorProvider, Provider<EventDispatcher> eventDispatcherProvider) {
        this.eventStoreProvider = eventStoreProvider;
        this.eventUploaderProvider = eventUploaderProvider;
        this.executorProvider = executorProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
    }

    /**
     * Static path for callers that already hold all four dependencies; it skips the providers but
     * keeps the same null check.
     */
    public static Session provideInstance(EventStore eventStore,
                                          EventUploader eventUploader,
                                          ExecutorService executor,
                                          EventDispatcher eventDispatcher) {
        return Preconditions.checkNotNullFromProvides(ServicesModule.provideSession(eventStore, eventUploader,
                        executor, eventDispatcher));
    }

    public static SessionFactory create(Provider<EventStore> eventStoreProvider,
                                        Provider<EventUploader> eventUploaderProvider,
                                        Provider<ExecutorService> executorProvider,
                                        Provider<EventDispatcher> eventDispatcherProvider) {
        return new SessionFactory(eventStoreProvider, eventUploaderProvider, executorProvider, eventDispatcherProvider);
    }

    @Override
    public Session get() {
        // The providers are queried in parameter order on every call, so each get() may build a
        // new Session unless the module or the providers cache one.
        return provideInstance(eventStoreProvider.get(), eventUploaderProvider.get(), executorProvider.get(),
                eventDispatcherProvider.get());
    }
}
