// Stand-in for the session-replay SDK's state of one session: what it was built from, and its id.
package com.solraren.android.sdk;

public class SessionState {
    public final ActivityCallbacks activityCallbacks;
    public final SessionConfig config;
    public final EventDispatcher eventDispatcher;
    public final ScreenTracker screenTracker;
    public final SessionTimer timer;
    public final SessionStorage storage;
    public final String id;

    public SessionState(ActivityCallbacks activityCallbacks, SessionConfig config, EventDispatcher eventDispatcher,
                        ScreenTracker screenTracker, SessionTimer timer, SessionStorage storage, String id) {
        this.activityCallbacks = activityCallbacks;
        this.config = config;
        this.eventDispatcher = eventDispatcher;
        this.screenTracker = screenTracker;
        this.timer = timer;
        this.storage = storage;
        this.id = id;
    }
}
