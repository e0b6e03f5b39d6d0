// Stand-in for Airship's default notification provider: title, alert, icon and an open intent from the push.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import androidx.core.app.NotificationCompat;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.NotificationProxyReceiver;
import com.urbanairship.push.PushMessage;
import java.util.concurrent.atomic.AtomicInteger;

public class AirshipNotificationProvider implements NotificationProvider {
    private static final AtomicInteger nextId = new AtomicInteger(1000);

    private final AirshipConfigOptions configOptions;

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    @Override
    public NotificationArguments onCreateNotificationArguments(Context context, PushMessage message) {
        return new NotificationArguments(message, nextId.incrementAndGet(), null, configOptions.notificationChannel);
    }

    @Override
    public Notification onCreateNotification(Context context, NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        if (message.getAlert() == null || message.getAlert().isEmpty()) {
            return null;
        }
        CharSequence title = message.getTitle() != null
                ? message.getTitle()
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Only the title, text, icon, auto-cancel and open intent are set; Airship's own provider
        // also applies the push's style, actions and other options.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.getNotificationChannelId())
                .setContentTitle(title)
                .setContentText(message.getAlert())
                .setSmallIcon(configOptions.notificationIcon)
                .setAutoCancel(true)
                .setContentIntent(NotificationProxyReceiver.openIntent(context, message,
                        arguments.getNotificationId(), arguments.getNotificationTag()));
        return onExtendBuilder(context, builder, arguments).build();
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder, NotificationArguments arguments) {
        return builder;
    }
}
