/*
 * Decorates another interaction action. Each call to interact is submitted to the executor as a
 * task that forwards the member id and the interaction unchanged to the delegate. interact returns
 * nothing, and the executor decides when and on which thread the delegate runs.
 */
package net.jalvivia.android.members.interactions.single;

import java.util.concurrent.Executor;

import net.jalvivia.android.members.interactions.single.core.SingleInteractionAction;

/**
 * Runs interactions of the delegate on the given executor.
 */
public final class ExecutingSingleInteractionService implements SingleInteractionAction {

  public final Executor executor;
  public final SingleInteractionAction delegate;

  public ExecutingSingleInteractionService(
      Executor executor, SingleInteractionAction delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public void interact(
      final String memberId, final String interaction
  ) {
    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            delegate.interact(memberId, interaction);
          }
        }
    );
  }
}
