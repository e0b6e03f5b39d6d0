/*
 * Forwards each submit call to the delegate OptinPresenter through the given Executor, so the
 * executor, not the caller, decides which thread runs the delegate and when.
 */
package net.jalvivia.android.common.optins;

import java.util.concurrent.Executor;

public final class OptinsDispatcher implements OptinPresenter {

  public final OptinPresenter delegate;
  public final Executor executor;

  public OptinsDispatcher(Executor executor, OptinPresenter delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override public void submit(final OptinSettings settings) {
    executor.execute(new Runnable() {
      @Override public void run() {
        delegate.submit(settings);
      }
    });
  }
}
