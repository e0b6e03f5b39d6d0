/*
 * Moves each badge update off the caller's thread. updateBadge wraps the delegate call in a
 * Runnable and hands it to the executor, then returns at once. The delegate's work, including any
 * presenter callbacks it makes, runs wherever the executor runs its tasks.
 */
package net.jalvivia.android.gentlemanbadge.badge;

import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore;

import java.util.concurrent.Executor;

/**
 * Executes {@link BadgeCore#updateBadge(String)} with injected {@link Executor}.
 */
public final class ExecutorBadgeCore implements BadgeCore {

    public final Executor executor;
    public final BadgeCore delegate;

    public ExecutorBadgeCore(Executor executor, BadgeCore delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void updateBadge(final String aboId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.updateBadge(aboId);
            }
        });
    }

}
