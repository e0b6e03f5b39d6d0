// Stand-in for Airship's open handling: a tapped notification reaches the listener, else the app's launcher opens.
package com.urbanairship.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class NotificationProxyReceiver extends BroadcastReceiver {
    private static final String EXTRA_PUSH = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";
    private static final String EXTRA_ID = "com.urbanairship.push.NOTIFICATION_ID";
    private static final String EXTRA_TAG = "com.urbanairship.push.NOTIFICATION_TAG";

    public static PendingIntent openIntent(Context context, PushMessage message, int notificationId, String tag) {
        Intent intent = new Intent(context, NotificationProxyReceiver.class)
                .putExtra(EXTRA_PUSH, message.getPushBundle())
                .putExtra(EXTRA_ID, notificationId)
                .putExtra(EXTRA_TAG, tag);
        return PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Autopilot.automaticTakeOff(context);
        NotificationInfo info = new NotificationInfo(new PushMessage(intent.getBundleExtra(EXTRA_PUSH)),
                intent.getIntExtra(EXTRA_ID, 0), intent.getStringExtra(EXTRA_TAG));
        NotificationListener listener = UAirship.shared().getPushManager().getNotificationListener();
        if (listener != null && listener.onNotificationOpened(info)) {
            return;
        }
        // This stub always opens the launcher when the listener declines the open; Airship does so
        // only while its autoLaunchApplication option is on.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
