/*
 * Wraps a ConnectionInteractor so each dispatch call is handed to an executor instead of running
 * on the caller's thread.
 */
package net.jalvivia.android.utils.ui.views.connectivity;

import java.util.concurrent.Executor;

import net.jalvivia.android.utils.ui.views.connectivity.interactor.ConnectionInteractor;

public final class ExecutorStatusDispatcher implements ConnectionInteractor {
    public final ConnectionInteractor delegate;
    public final Executor executor;

    public ExecutorStatusDispatcher(Executor executor, ConnectionInteractor connectionInteractor) {
        this.executor = executor;
        this.delegate = connectionInteractor;
    }

    @Override
    public void dispatch(boolean connected, boolean force) {
        // Returns at once with connected and force captured; the order in which queued dispatches
        // run depends on the executor.
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                ExecutorStatusDispatcher.this.delegate.dispatch(connected, force);
            }
        });
    }
}
