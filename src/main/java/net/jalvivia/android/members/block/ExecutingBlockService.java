/*
 * Wraps another block use case so that block only submits a task that forwards the member id to
 * the delegate. When the delegate runs, and on which thread, is decided by the executor.
 */
package net.jalvivia.android.members.block;

import java.util.concurrent.Executor;

import net.jalvivia.android.members.block.core.BlockUseCase;

/**
 * Runs block requests of the delegate on the given executor.
 */
public final class ExecutingBlockService implements BlockUseCase {

  public final Executor executor;
  public final BlockUseCase delegate;

  public ExecutingBlockService(
      Executor executor, BlockUseCase delegate
  ) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public void block(final String memberId){
    executor.execute(new Runnable() {
      @Override
      public void run() {
        delegate.block(memberId);
      }
    });
  }
}
