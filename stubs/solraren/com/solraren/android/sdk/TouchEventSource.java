// Stand-in for the session-replay SDK's source of touch events.
package com.solraren.android.sdk;

public interface TouchEventSource {
    void addListener(TouchEventListener listener);

    void removeListener(TouchEventListener listener);
}
