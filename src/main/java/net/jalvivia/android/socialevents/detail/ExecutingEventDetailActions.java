/*
 * Wraps an EventDetailActions so that each refresh call is handed to the given Executor, which
 * decides the thread and timing of the delegate's refresh.
 */
package net.jalvivia.android.socialevents.detail;

import java.util.concurrent.Executor;

import net.jalvivia.android.socialevents.detail.core.EventDetailActions;

public final class ExecutingEventDetailActions implements EventDetailActions {
    public final Executor executor;
    public final EventDetailActions delegate;

    public ExecutingEventDetailActions(Executor executor, EventDetailActions eventDetailActions) {
        this.executor = executor;
        this.delegate = eventDetailActions;
    }

    @Override
    public void refresh(String eventId) {
        // Returns as soon as the task is submitted; the same eventId is captured and later passed
        // to the delegate.
        this.executor.execute(() -> this.delegate.refresh(eventId));
    }
}
