package net.jalvivia.android.call.incoming.call.notif

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Builds the incoming and missed call notifications shown while the app is not in front.
 */
class CallNotificationFactory {

    fun createInvitation(context: Context, answerIntent: Intent): Notification =
        builder(context, NotifStrings.NotifIncomingCallLabel)
            .setContentIntent(PendingIntent.getActivity(context, 0, answerIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .build()

    fun createMissed(context: Context): Notification =
        builder(context, R.string.call_missed)
            .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
            .setAutoCancel(true)
            .build()

    private fun builder(context: Context, title: Int): NotificationCompat.Builder {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(NotifStrings.NotifIncomingCallLabel)).build()
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(context.getString(title))
    }

    companion object {
        const val CHANNEL_ID = "video_calls"
    }
}
