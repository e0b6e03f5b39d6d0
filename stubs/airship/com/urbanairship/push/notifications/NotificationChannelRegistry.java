// Stand-in for Airship's channel registry: creates the app's channels with the system.
package com.urbanairship.push.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelRegistry {
    private final Context context;

    public NotificationChannelRegistry(Context context) {
        this.context = context;
    }

    public void createNotificationChannel(NotificationChannelCompat channelCompat) {
        // Below Android O the channel is dropped here, while Airship's registry keeps it in its
        // own store.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelCompat.getId(), channelCompat.getName(), channelCompat.getImportance());
        channel.setDescription(channelCompat.getDescription());
        channel.enableLights(channelCompat.shouldShowLights());
        channel.setLightColor(channelCompat.getLightColor());
        channel.enableVibration(channelCompat.shouldVibrate());
        channel.setShowBadge(channelCompat.getShowBadge());
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
