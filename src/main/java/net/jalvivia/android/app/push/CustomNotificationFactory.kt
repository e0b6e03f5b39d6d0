/*
 * Extends Airship's default notification building so that each notification it builds is put into
 * a group. The group name comes from NotificationGroups based on the push message. Every other
 * builder setting comes from the superclass.
 */
package net.jalvivia.android.app.push

import android.content.Context
import androidx.core.app.NotificationCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

class CustomNotificationFactory(context: Context, configOptions: AirshipConfigOptions) :
    AirshipNotificationProvider(context, configOptions) {
    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments
    ): NotificationCompat.Builder {
        val extendBuilder = super.onExtendBuilder(context, builder, arguments)
        val message = arguments.message
        extendBuilder.setGroup(
            NotificationGroups.groupName(message)
        )
        return extendBuilder
    }

}
