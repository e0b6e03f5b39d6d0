// Stand-in for the session-replay SDK's session updates: a notifier tells its listeners.
package com.solraren.android.sdk;

public final class SessionUpdates {
    private SessionUpdates() {
    }

    public interface Listener {
        void onUpdate();
    }

    public interface Notifier {
        void addListener(Listener listener);
    }
}
