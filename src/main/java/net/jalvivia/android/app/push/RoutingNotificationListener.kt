package net.jalvivia.android.app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.urbanairship.UAirship
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import net.jalvivia.android.app.models.enums.NotificationType
import net.jalvivia.android.routing.AppRouter

/**
 * Posts the group summary of a push of known type (on the channel Airship's provider used) and opens
 * the screen of the push's type, as the summary does; a push of no known type is left to Airship,
 * which opens the app.
 */
class RoutingNotificationListener(
    private val context: Context,
    private val router: () -> AppRouter
) : NotificationListener {

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        val message = notificationInfo.message
        val groupName = NotificationGroups.groupName(message) ?: return
        GroupNotificationPoster(context, context.getSystemService(NotificationManager::class.java), router(),
            NotificationStore.create(groupName, context), NotificationGroups.type(message)!!, groupName,
            UAirship.shared().airshipConfigOptions.notificationChannel)(PushData(message.title.orEmpty(), message.alert.orEmpty()))
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        val type = NotificationGroups.type(notificationInfo.message) ?: return false
        val intent = when (type) {
            NotificationType.MAIL -> router().conversationRoutes().conversationList()
            NotificationType.FAVORITE -> router().searchRoutes().searchFilters()
            NotificationType.VISIT -> router().searchRoutes().searchHome()
            else -> router().homeRoutes().homeLanding()
        }
        // MainActivity clears the group's stored pushes when it reads this extra.
        intent.putExtra("notifications_group_name", NotificationGroups.groupName(notificationInfo.message))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
