/*
 * Wraps another UnblockInteractor so that each unblock call only queues a task on the executor and
 * returns at once, while the delegate does the real unblock on whatever thread the executor picks.
 */
package net.jalvivia.android.members.unblock;

import net.jalvivia.android.members.unblock.core.UnblockInteractor;

import java.util.concurrent.Executor;

public final class AsyncUnblockGateway implements UnblockInteractor {

    public final Executor executor;
    public final UnblockInteractor delegate;

    public AsyncUnblockGateway(Executor executor, UnblockInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void unblock(final String memberId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncUnblockGateway.this.delegate.unblock(memberId);
            }
        });
    }

}
