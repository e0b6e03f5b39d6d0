/*
 * Decorates an EventSubscribeInteractor so that each subscribe call is queued on an Executor,
 * which later invokes the delegate with the same five arguments. The caller does not wait for the
 * subscription to run. Ordering between calls and the thread the delegate runs on are both decided
 * by the supplied executor.
 */
package net.jalvivia.android.socialevents.registration;

import java.util.concurrent.Executor;

import net.jalvivia.android.socialevents.registration.subscribe.core.EventSubscribeInteractor;

public final class ExecutorSubscribeCallback implements EventSubscribeInteractor {
    public final Executor executor;

    public final EventSubscribeInteractor delegate;

    public ExecutorSubscribeCallback(
            final Executor executor,
            final EventSubscribeInteractor delegate
    ) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void subscribe(
            final String eventId,
            final String firstName,
            final String lastName,
            final String phone,
            final boolean willPayInSite
    ) {
        // All five arguments are captured when subscribe is called, so the delegate sees those
        // values even though it runs later; exceptions from the delegate occur on the executor's
        // thread, not here.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ExecutorSubscribeCallback.getDelegate(ExecutorSubscribeCallback.this).subscribe(
                                eventId, firstName, lastName, phone, willPayInSite
                        );
                    }
                }
        );
    }

    /**
     * Lets the anonymous Runnable read the delegate of the enclosing instance through a static
     * call.
     */
    public static EventSubscribeInteractor getDelegate(
            final ExecutorSubscribeCallback instance
    ) {
        return instance.delegate;
    }
}
