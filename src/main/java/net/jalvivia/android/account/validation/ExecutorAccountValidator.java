/*
 * Moves account validation onto an executor: validateAccounts posts a task and returns at once,
 * and the task later calls the delegate with the same Accounts object. Unlike the view wrappers,
 * the delegate is fixed in the constructor and is not null-checked before the call.
 */
package net.jalvivia.android.account.validation;

import java.util.concurrent.Executor;

import net.jalvivia.android.account.validation.core.AccountValidator;
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts;

public final class ExecutorAccountValidator implements AccountValidator {

    public final Executor executor;

    public final AccountValidator delegate;

    public ExecutorAccountValidator(Executor executor, AccountValidator delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void validateAccounts(final Accounts accounts) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.validateAccounts(accounts);
            }
        });
    }

}
