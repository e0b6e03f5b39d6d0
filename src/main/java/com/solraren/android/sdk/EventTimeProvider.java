package com.solraren.android.sdk;

public final class EventTimeProvider implements dagger.internal.Factory<Clock2> {

  public static EventTimeProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  @Override
  public Clock2 get() {
    return provideClock();
  }

  public static Clock2 provideClock() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SdkModule.provideClock());
  }

  public static final class SingletonHolder {

    public static final EventTimeProvider INSTANCE = new EventTimeProvider();
  }
}
