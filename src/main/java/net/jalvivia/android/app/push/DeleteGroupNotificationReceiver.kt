/*
 * Handles the broadcast sent when a group summary notification is dismissed and clears that
 * group's stored items. Intents without a group name extra are ignored.
 */
package net.jalvivia.android.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeleteGroupNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationGroupName = intent.getStringExtra("notifications_group_name")
            ?: return
        val notificationStore = NotificationStore.create(notificationGroupName, context)
        notificationStore.clear()
    }
}
