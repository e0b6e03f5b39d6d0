/*
 * Wraps a LoginActions so each call is posted to the executor as a Runnable. The wrapped delegate
 * then runs on whatever thread, and in whatever order, the executor chooses, with the arguments
 * captured when the call is made.
 */
package net.jalvivia.android.login;

import java.util.concurrent.Executor;

import net.jalvivia.android.login.core.LoginActions;

/**
 * Runs every login action of the wrapped delegate on the given executor.
 */
public final class ExecutorLoginDelegate implements LoginActions {

   public final Executor executor;
   public final LoginActions delegate;

   /**
    * Neither argument is checked for null; a null executor fails on the first call.
    */
   public ExecutorLoginDelegate(Executor executor, LoginActions delegate) {
      this.executor = executor;
      this.delegate = delegate;
   }

   @Override
   public void login(final String email, final String password, final String opCode, final String captchaToken) {
      this.executor.execute(new Runnable() {
         @Override
         public void run() {
            ExecutorLoginDelegate.this.delegate.login(email, password, opCode, captchaToken);
         }
      });
   }

   @Override
   public void loadCredential() {
      this.executor.execute(new Runnable() {
         @Override
         public void run() {
            ExecutorLoginDelegate.this.delegate.loadCredential();
         }
      });
   }
}
