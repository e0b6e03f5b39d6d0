// Stand-in for Airship's push manager: the user notification switch, and the posting of received pushes.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.urbanairship.UAirship;
import com.urbanairship.push.notifications.AirshipNotificationProvider;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.push.notifications.NotificationProvider;

public class PushManager {
    private boolean userNotificationsEnabled;
    private NotificationProvider notificationProvider;
    private NotificationListener notificationListener;

    /**
     * Kept only in this field, so it resets with the process; Airship's PushManager persists it.
     */
    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public NotificationChannelRegistry getNotificationChannelRegistry() {
        return new NotificationChannelRegistry(UAirship.getApplicationContext());
    }

    public void setNotificationProvider(NotificationProvider notificationProvider) {
        this.notificationProvider = notificationProvider;
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    /** Posts the push's notification through the provider, then tells the listener. */
    public void onPushReceived(Context context, PushMessage message) {
        NotificationProvider provider = notificationProvider != null
                ? notificationProvider
                : new AirshipNotificationProvider(context, UAirship.shared().getAirshipConfigOptions());
        NotificationArguments arguments = provider.onCreateNotificationArguments(context, message);
        Notification notification = provider.onCreateNotification(context, arguments);
        if (notification == null) {
            return;
        }
        context.getSystemService(NotificationManager.class)
                .notify(arguments.getNotificationTag(), arguments.getNotificationId(), notification);
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(
                    new NotificationInfo(message, arguments.getNotificationId(), arguments.getNotificationTag()));
        }
    }
}
