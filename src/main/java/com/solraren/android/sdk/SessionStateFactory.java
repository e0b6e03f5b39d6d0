/*
 * Dagger factory for SessionState. get() asks each of seven providers for a value (activity
 * callbacks, session config, event dispatcher, screen tracker, session timer, session storage and
 * a plain String) and passes them to SessionModule.provideSessionState in that order.
 * checkNotNullFromProvides turns a null result into an exception. The constructor and create only
 * store providers, and nothing is resolved until get() runs.
 */
package com.solraren.android.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionStateFactory implements Factory<SessionState> {

  public final Provider<ActivityCallbacks> activityCallbacksProvider;
  public final Provider<SessionConfig> sessionConfigProvider;
  public final Provider<EventDispatcher> eventDispatcherProvider;
  public final Provider<ScreenTracker> screenTrackerProvider;
  public final Provider<SessionTimer> sessionTimerProvider;
  public final Provider<SessionStorage> sessionStorageProvider;
  /**
   * Supplies the final String argument of SessionModule.provideSessionState. Nothing in this
   * factory inspects the value.
   */
  public final Provider<String> stringProvider;

  public SessionStateFactory(Provider<ActivityCallbacks> activityCallbacksProvider, Provider<SessionConfig> sessionConfigProvider,
                             Provider<EventDispatcher> eventDispatcherProvider, Provider<ScreenTracker> screenTrackerProvider,
                             Provider<SessionTimer> sessionTimerProvider, Provider<SessionStorage> sessionStorageProvider,
                             Provider<String> stringProvider) {
    this.activityCallbacksProvider = activityCallbacksProvider;
    this.sessionConfigProvider = sessionConfigProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Static path for callers that already hold all seven values. It applies the same null check as
   * get(), so a module returning null fails here too.
   */
  public static SessionState provideInstance(ActivityCallbacks activityCallbacks,
                                             SessionConfig sessionConfig,
                                             EventDispatcher eventDispatcher,
                                             ScreenTracker screenTracker,
                                             SessionTimer sessionTimer,
                                             SessionStorage sessionStorage,
                                             String string) {
    return Preconditions.checkNotNullFromProvides(SessionModule.provideSessionState(activityCallbacks, sessionConfig, eventDispatcher,
        screenTracker, sessionTimer, sessionStorage, string));
  }

  /**
   * Building the factory through create does not touch any provider, so this is safe to call
   * before the dependencies can be constructed.
   */
  public static SessionStateFactory create(Provider<ActivityCallbacks> activityCallbacksProvider,
                                     Provider<SessionConfig> sessionConfigProvider,
                                     Provider<EventDispatcher> eventDispatcherProvider,
                                     Provider<ScreenTracker> screenTrackerProvider,
                                     Provider<SessionTimer> sessionTimerProvider,
                                     Provider<SessionStorage> sessionStorageProvider,
                                     Provider<String> stringProvider) {
    return new SessionStateFactory(activityCallbacksProvider, sessionConfigProvider, eventDispatcherProvider,
        screenTrackerProvider, sessionTimerProvider, sessionStorageProvider, stringProvider);
  }

  @Override
  public SessionState get() {
    // Every call queries all seven providers afresh, so whether the result is shared depends on
    // the providers and the module, not on this factory.
    return provideInstance(activityCallbacksProvider.get(), sessionConfigProvider.get(), eventDispatcherProvider.get(),
            screenTrackerProvider.get(), sessionTimerProvider.get(), sessionStorageProvider.get(), stringProvider.get());
  }
}
