/*
 * Decorates an EventRegistrationInteractor so that each register call is handed to an Executor,
 * which later calls the wrapped delegate with the same event id. The caller returns as soon as the
 * task is submitted. The delegate runs on whatever thread the executor uses, and calls run in
 * order only if that executor runs tasks serially.
 */
package net.jalvivia.android.socialevents.registration;

import java.util.concurrent.Executor;

import net.jalvivia.android.socialevents.registration.core.EventRegistrationInteractor;

public final class ExecutorForwardingCallback implements EventRegistrationInteractor {
    public final Executor executor;

    public final EventRegistrationInteractor delegate;

    public ExecutorForwardingCallback(
            final Executor executor,
            final EventRegistrationInteractor delegate
    ) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void register(final String eventId) {
        // The Runnable captures eventId at call time; anything the delegate throws surfaces on the
        // executor's thread, while a rejection by execute reaches the caller of register.
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ExecutorForwardingCallback.getDelegate(ExecutorForwardingCallback.this).register(
                                eventId
                        );
                    }
                }
        );
    }

    /**
     * Static accessor the anonymous Runnable uses to reach the delegate field of its enclosing
     * instance.
     */
    public static EventRegistrationInteractor getDelegate(
            final ExecutorForwardingCallback instance
    ) {
        return instance.delegate;
    }
}
