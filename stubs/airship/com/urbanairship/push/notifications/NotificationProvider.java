// Stand-in for Airship's notification provider: builds the notification of a received push.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import com.urbanairship.push.PushMessage;

public interface NotificationProvider {
    NotificationArguments onCreateNotificationArguments(Context context, PushMessage message);

    /** Null when the push has nothing to show. */
    Notification onCreateNotification(Context context, NotificationArguments arguments);
}
