package net.jalvivia.android.choosephoto.facebook;

import java.util.concurrent.Executor;

import net.jalvivia.android.choosephoto.facebook.core.MeInteractor;

/**
 * Runs the delegate's load on the executor's thread. The call may return before the delegate has
 * run.
 */
public final class AlbumLoaderDispatcher implements MeInteractor {

  public final Executor executor;
  public final MeInteractor delegate;

  public AlbumLoaderDispatcher(Executor executor, MeInteractor delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public void load() {
    executor.execute(delegate::load);
  }
}
