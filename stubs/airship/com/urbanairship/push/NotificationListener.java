// Stand-in for Airship's notification listener: told when a push's notification is posted and when it is opened.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    /** True when the listener handled the open; otherwise the app's launcher is started. */
    boolean onNotificationOpened(NotificationInfo notificationInfo);
}
