// Stand-in for Airship's config options: the notification icon and channel that the default provider uses.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "com.urbanairship.default";

    public final int notificationIcon;
    public final String notificationChannel;

    public AirshipConfigOptions(int notificationIcon, String notificationChannel) {
        this.notificationIcon = notificationIcon;
        this.notificationChannel = notificationChannel;
    }

    /** The application's icon (the system's info icon when it has none) on the default channel. */
    static AirshipConfigOptions defaults(Context context) {
        int icon = context.getApplicationInfo().icon;
        return new AirshipConfigOptions(icon != 0 ? icon : android.R.drawable.ic_dialog_info, DEFAULT_NOTIFICATION_CHANNEL);
    }
}
