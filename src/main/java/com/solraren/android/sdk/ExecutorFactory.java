/*
 * Supplies the ExecutorService built by ServicesModule.provideExecutorService. The factory holds
 * no state, so create hands out one shared instance from a holder class.
 */
package com.solraren.android.sdk;

import java.util.concurrent.ExecutorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<ExecutorService> {

  public static ExecutorFactory create() {
    return ExecutorFactory.InstanceHolder.INSTANCE;
  }

  public static ExecutorService provideExecutor() {
    return Preconditions.checkNotNullFromProvides(ServicesModule.provideExecutorService());
  }

  @Override
  public ExecutorService get() {
    return provideExecutor();
  }

  /**
   * The holder class defers building INSTANCE until create first touches it.
   */
  public static final class InstanceHolder {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();
  }
}
