/*
 * Dagger factory for the Clock that SdkModule provides; get() and provideClock call the module
 * each time and throw if it returns null.
 */
package com.solraren.android.sdk;

public final class EventTimeProvider implements dagger.internal.Factory<Clock> {

  public static EventTimeProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Clock get() {
    return provideClock();
  }

  public static Clock provideClock() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SdkModule.provideClock());
  }

  public static final class SingletonHolder {

    public static final EventTimeProvider INSTANCE = new EventTimeProvider();
  }
}
