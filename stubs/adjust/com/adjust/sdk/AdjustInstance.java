// Stand-in for the Adjust SDK instance: keeps its config and the events it is given while enabled.
package com.adjust.sdk;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class AdjustInstance {
    public AdjustConfig config;
    public boolean enabled = true;
    public boolean paused;
    public final List<AdjustEvent> trackedEvents = new ArrayList<>();
    public Uri lastDeepLink;

    public void onCreate(AdjustConfig config) {
        this.config = config;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only keeps the event in memory; the Adjust SDK sends it to its servers.
     */
    public void trackEvent(AdjustEvent event) {
        if (enabled) {
            trackedEvents.add(event);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void appWillOpenUrl(Uri uri) {
        if (enabled) {
            lastDeepLink = uri;
        }
    }
}
