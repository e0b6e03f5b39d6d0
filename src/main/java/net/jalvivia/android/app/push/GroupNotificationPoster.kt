/*
 * Posts one summary notification for all stored pushes of a single event type. On each invoke it
 * reads the group's items from the NotificationStore and shows the first six in inbox style. It
 * picks content text, icon, big title and tap destination by event type. The notification id and
 * both pending-intent request codes are groupName.hashCode(), so a call replaces the group's
 * earlier summary rather than adding one. Dismissing the summary sends the group name to
 * DeleteGroupNotificationReceiver.
 */
package net.jalvivia.android.app.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import kotlin.math.min
import net.jalvivia.android.app.models.enums.NotificationType
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.sdk.push.PushConfigIds
import net.jalvivia.android.sdk.push.PushIcons
import net.jalvivia.android.sdk.push.PushStrings

class GroupNotificationPoster(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val router: AppRouter,
    private val store: NotificationStore,
    private val eventType: NotificationType,
    private val groupName: String,
    private val channelId: String
) : (PushData) -> Unit {

    override fun invoke(data: PushData) {
        val items = store.itemsFor(data)
        // Event types other than MAIL, FAVORITE and VISIT get empty content text, the generic
        // small icon, the generic big title and the home landing route.
        val smallDescription = when (eventType) {
            NotificationType.MAIL -> context.getString(PushStrings.stringMessage)
            NotificationType.FAVORITE -> context.getString(PushStrings.stringDismiss)
            NotificationType.VISIT -> context.getString(PushStrings.stringAction)
            else -> ""
        }
        val smallIconResId = when (eventType) {
            NotificationType.MAIL -> PushIcons.iconAction
            NotificationType.FAVORITE -> PushIcons.iconLarge
            NotificationType.VISIT -> PushIcons.iconBadge
            else -> PushIcons.iconSmall
        }

        // at most six lines, blank ones skipped
        val inboxStyle = NotificationCompat.InboxStyle()
        items.subList(0, min(6, items.size)).forEach {
            // Blank items still count toward the six taken. With seven items where the first is
            // blank, only five lines are shown.
            val line = "${it.title} ${it.message}".trim()
            if (line.isBlank()) return@forEach
            inboxStyle.addLine(line)
        }

        val bigTitle = when (eventType) {
            NotificationType.MAIL -> PushStrings.stringMessage
            NotificationType.FAVORITE -> PushStrings.stringDismiss
            NotificationType.VISIT -> PushStrings.stringAction
            else -> PushStrings.stringTitle
        }

        // Carries the group name so the receiver can clear this group's store when the summary is
        // swiped away.
        val deleteIntent = Intent(context, DeleteGroupNotificationReceiver::class.java)
        deleteIntent.putExtra("notifications_group_name", groupName)

        // FLAG_IMMUTABLE is used only from API 23 (M) on; older versions pass no flags.
        val appPendingFlag = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_IMMUTABLE
            else -> 0
        }
        val deletePendingFlag = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_IMMUTABLE
            else -> 0
        }

        val appIntent: Intent = when (eventType) {
            NotificationType.MAIL -> router.conversationRoutes().conversationList()
            NotificationType.FAVORITE -> router.searchRoutes().searchFilters()
            NotificationType.VISIT -> router.searchRoutes().searchHome()
            else -> router.homeRoutes().homeLanding()
        }
        appIntent.putExtra("notifications_group_name", groupName)

        // Auto-cancel plus the delete intent means the store is cleared when the user dismisses
        // the summary.
        val notification = NotificationCompat.Builder(context, channelId)
            .setContentTitle(context.getString(PushStrings.stringTitle))
            .setContentText(smallDescription)
            .setSmallIcon(smallIconResId)
            .setColor(ContextCompat.getColor(context, PushConfigIds.pushConfigValue))
            .setStyle(inboxStyle.setBigContentTitle(context.getString(bigTitle)))
            .setAutoCancel(true)
            .setDeleteIntent(PendingIntent.getBroadcast(context, groupName.hashCode(), deleteIntent, deletePendingFlag))
            .setGroup(groupName)
            .setGroupSummary(true)
            .setContentIntent(PendingIntent.getActivity(context, groupName.hashCode(), appIntent, appPendingFlag))
            .build()

        notificationManager.notify(groupName.hashCode(), notification)
    }

}
