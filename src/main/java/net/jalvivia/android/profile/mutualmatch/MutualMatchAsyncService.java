/*
 * Decorates another MutualMatchInteractor: notifyMatch wraps the call in a Runnable and hands it
 * to the executor, which picks the thread and the time at which the delegate receives the profile
 * ID.
 */
package net.jalvivia.android.profile.mutualmatch;

import java.util.concurrent.Executor;

import net.jalvivia.android.profile.mutualmatch.core.MutualMatchInteractor;

public final class MutualMatchAsyncService implements MutualMatchInteractor {

    public final Executor executor;
    public final MutualMatchInteractor delegate;

    public MutualMatchAsyncService(Executor executor, MutualMatchInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void notifyMatch(final String profileId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.notifyMatch(profileId);
            }
        });
    }

}
