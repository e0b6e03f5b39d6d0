// Stand-in for the session-replay SDK's session module: builds a session's state.
package com.solraren.android.sdk;

public final class SessionModule {
    private SessionModule() {
    }

    public static SessionState provideSessionState(ActivityCallbacks activityCallbacks, SessionConfig config,
                                                   EventDispatcher eventDispatcher, ScreenTracker screenTracker,
                                                   SessionTimer timer, SessionStorage storage, String id) {
        return new SessionState(activityCallbacks, config, eventDispatcher, screenTracker, timer, storage, id);
    }
}
