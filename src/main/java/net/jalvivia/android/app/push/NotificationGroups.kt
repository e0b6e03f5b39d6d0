package net.jalvivia.android.app.push

import com.urbanairship.push.PushMessage
import net.jalvivia.android.app.models.enums.NotificationType

/**
 * The notification type of a push (its "type" extra holds the type's code) and the group that
 * pushes of one type share.
 */
object NotificationGroups {

    const val EXTRA_TYPE = "type"

    fun type(message: PushMessage): NotificationType? = NotificationType.fromCode(message.getExtra(EXTRA_TYPE))

    /** Null for a push of no known type, which is left ungrouped. */
    fun groupName(message: PushMessage): String? = type(message)?.let { "group_${it.code}" }
}
