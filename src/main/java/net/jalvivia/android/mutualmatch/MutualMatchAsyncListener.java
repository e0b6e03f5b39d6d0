/*
 * Decorates a MutualMatchListener so that notifyMatch only queues a task on the executor, and that
 * task later forwards both member ids, in the same order, to the delegate.
 */
package net.jalvivia.android.mutualmatch;

import net.jalvivia.android.members.mutualmatch.list.MutualMatchListener;

import java.util.concurrent.Executor;

public final class MutualMatchAsyncListener implements MutualMatchListener {

    public final Executor executor;
    public final MutualMatchListener delegate;

    public MutualMatchAsyncListener(Executor executor, MutualMatchListener delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void notifyMatch(final String firstMemberId, final String secondMemberId) {
        // The call returns before the delegate runs, so the caller sees no result and no exception
        // from it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MutualMatchAsyncListener.this.delegate.notifyMatch(firstMemberId, secondMemberId);
            }
        });
    }
}
