package net.jalvivia.android.login;

import java.util.concurrent.Executor;

import com.elnovex.executordecorator.MutableDecorator;

import net.jalvivia.android.api.xl.models.Credential;
import net.jalvivia.android.login.core.LoginError;
import net.jalvivia.android.login.presentation.LoginView;

/**
 * Forwards view calls on the given executor to the currently attached view, if any.
 */
public final class ExecutorLoginView implements LoginView, MutableDecorator<LoginView> {

   public final Executor executor;
   public LoginView delegate;

   public ExecutorLoginView(Executor executor) {
      this.executor = executor;
   }

   @Override
   public void showCredential(final Credential credential) {
      this.executor.execute(new Runnable() {
         @Override
         public void run() {
            // The null check runs when the task runs, not when it was queued. Calls made before a
            // view is attached, or after set(null), are dropped.
            if(ExecutorLoginView.this.delegate != null) {
               ExecutorLoginView.this.delegate.showCredential(credential);
            }

         }
      });
   }

   @Override
   public void showError(final LoginError error) {
      this.executor.execute(new Runnable() {
         @Override
         public void run() {
            if(ExecutorLoginView.this.delegate != null) {
               ExecutorLoginView.this.delegate.showError(error);
            }

         }
      });
   }

   @Override
   public void showLoginCompleted() {
      this.executor.execute(new Runnable() {
         @Override
         public void run() {
            if(ExecutorLoginView.this.delegate != null) {
               ExecutorLoginView.this.delegate.showLoginCompleted();
            }

         }
      });
   }

   @Override
   public void set(LoginView delegate) {
      this.delegate = delegate;
   }

   @Override
   public LoginView get() {
      return this;
   }
}
