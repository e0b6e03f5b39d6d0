/*
 * Forwards touch events to a single Listener. Up and cancel actions are delivered at once, and
 * every other action is deferred through the TaskScheduler. A deferred event is copied with
 * MotionEvent.obtain and held in pendingEvent until run() delivers and recycles it. The dispatcher
 * registers with the TouchEventSource when an activity resumes and unregisters when it stops.
 */
package com.solraren.android.sdk;

import android.app.Activity;
import android.view.MotionEvent;

public class TouchEventDispatcher implements TouchEventListener, Runnable {

    public final TaskScheduler scheduler;
    public Listener listener;
    public MotionEvent pendingEvent;
    public final TouchEventSource lifecycle;

    public TouchEventDispatcher(TaskScheduler scheduler, TouchEventSource lifecycle) {
        this.scheduler = scheduler;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP &&
                event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            // A copy is needed because the framework may recycle the original once dispatch
            // returns. Only the most recent pending copy is kept.
            pendingEvent = MotionEvent.obtain(event);
            scheduler.schedule(this);
        } else {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onTouch(event);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        lifecycle.addListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onActivityStopped(Activity activity) {
        lifecycle.removeListener(this);
    }

    @Override
    public void run() {
        Listener listener = this.listener;
        // With no listener, the pending copy stays in place for a later run.
        if (listener != null) {
            MotionEvent pendingEvent = this.pendingEvent;
            if (pendingEvent != null) {
                // The field is cleared before delivery, so an event scheduled during onTouch is
                // stored as a new pending event instead of seeing this one again.
                this.pendingEvent = null;
                listener.onTouch(pendingEvent);
                // The event is recycled once the listener returns, so listeners must not keep a
                // reference to it.
                pendingEvent.recycle();
            }
        }
    }

    public interface Listener {
        void onTouch(MotionEvent event);
    }
}
