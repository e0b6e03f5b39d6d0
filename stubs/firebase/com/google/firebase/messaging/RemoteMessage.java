// Stand-in for a Firebase Cloud Messaging message: its sender and data.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(data);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
