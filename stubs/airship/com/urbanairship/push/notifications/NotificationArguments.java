// Stand-in for Airship's notification arguments: the push and where its notification is posted.
package com.urbanairship.push.notifications;

import com.urbanairship.push.PushMessage;

public class NotificationArguments {
    private final PushMessage message;
    private final int notificationId;
    private final String notificationTag;
    private final String notificationChannelId;

    /**
     * Airship builds these through NotificationArguments.newBuilder; this public constructor
     * exists only in the stub.
     */
    public NotificationArguments(PushMessage message, int notificationId, String notificationTag, String notificationChannelId) {
        this.message = message;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
        this.notificationChannelId = notificationChannelId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getNotificationTag() {
        return notificationTag;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }
}
