// Stand-in for the Facebook app events logger: keeps the events in memory, sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    /**
     * Events are only appended here, never cleared or sent; the Facebook SDK's logger queues them
     * and uploads them in batches.
     */
    public static final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(applicationId);
    }

    public void logEvent(String eventName, Bundle parameters) {
        loggedEvents.add(new Pair<>(eventName, parameters));
    }
}
