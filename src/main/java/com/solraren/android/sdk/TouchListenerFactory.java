/*
 * Dagger factory that builds a TouchListener through TouchModule from the application, a motion
 * event source and the configuration.
 */
package com.solraren.android.sdk;

import android.app.Application;
import android.view.MotionEvent;

public final class TouchListenerFactory implements dagger.internal.Factory<TouchListener> {

  public final javax.inject.Provider<Application> applicationProvider;
  public final javax.inject.Provider<com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>>>
      motionEventSource;
  public final javax.inject.Provider<Configuration> configProvider;

  public TouchListenerFactory(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>>>
          motionEventSourceProvider,
      javax.inject.Provider<Configuration> configProvider) {
    this.applicationProvider = applicationProvider;
    this.motionEventSource = motionEventSourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public TouchListener get() {
    // The application and event source are resolved now. The configuration is wrapped by
    // DoubleCheck.lazy, so it is fetched from its provider only when first asked for and the same
    // instance is reused afterward.
    return newInstance(
        applicationProvider.get(), motionEventSource.get(), dagger.internal.DoubleCheck.lazy(configProvider));
  }

  public static TouchListenerFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>>>
          motionEventSourceProvider,
      javax.inject.Provider<Configuration> configProvider) {
    return new TouchListenerFactory(applicationProvider, motionEventSourceProvider, configProvider);
  }

  public static TouchListener newInstance(
      Application application,
      com.google.android.agera.j<com.google.android.agera.a0<MotionEvent>> motionEventSource,
      dagger.Lazy<Configuration> config) {
    // checkNotNullFromProvides turns a null from TouchModule into an exception instead of handing
    // null to the injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(TouchModule.provideTouchListener(application, motionEventSource, config));
  }
}
