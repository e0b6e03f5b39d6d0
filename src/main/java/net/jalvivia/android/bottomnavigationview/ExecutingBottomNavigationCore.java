/*
 * Decorator that makes refresh asynchronous: each call hands delegate.refresh to the given
 * executor as a task and returns at once, so which thread runs it, and when, is decided by that
 * executor.
 */
package net.jalvivia.android.bottomnavigationview;

import java.util.concurrent.Executor;

import net.jalvivia.android.bottomnavigationview.core.BottomNavigationCore;

public final class ExecutingBottomNavigationCore implements BottomNavigationCore {
    public final Executor executor;
    public final BottomNavigationCore delegate;

    public ExecutingBottomNavigationCore(final Executor executor,
                                         final BottomNavigationCore delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void refresh() {
        executor.execute(
            new Runnable() {
                @Override
                public void run() {
                    delegate.refresh();
                }
            }
        );
    }
}
