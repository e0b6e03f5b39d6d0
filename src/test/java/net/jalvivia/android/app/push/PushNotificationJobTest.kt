/*
 * Checks the path a push takes from the messaging service to a posted notification. Each test
 * builds the service, sends RemoteMessages with a type, title and alert, and reads the result
 * through the shadow NotificationManager. Notifications without FLAG_GROUP_SUMMARY are single
 * pushes, and one summary per "group_<type>" lists them as "title alert" lines, newest first.
 * Firing a summary's delete intent as a broadcast and idling the main looper clears that type's
 * list only.
 */
package net.jalvivia.android.app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.PushMessage
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * After the app's start, a message that Firebase hands to the app's messaging service reaches Airship, whose
 * autopilot (the manifest's MyAutoPilot) has set the app's channels, notification factory and listeners: the
 * notification shows the push's title and text in its type's group, and opening it routes to the type's screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The system NotificationManager, whose shadow exposes posted notifications and created
     * channels.
     */
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun freshRegistry() {
        // The registry outlives each test's application: drop what an earlier test built from it.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
    }

    @Test
    fun aReceivedMessagePostsTheAppsNotificationThatOpensTheInbox() {
        // Creating the service runs the app's start, so Airship's autopilot has set up channels
        // and the notification factory before the first message.
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("sender", mapOf(
            "type" to "BAL",
            PushMessage.EXTRA_TITLE to "Bruno",
            PushMessage.EXTRA_ALERT to "Hello Alice"
        )))

        assertTrue(shadowOf(notifications).notificationChannels.any { it.id == "channel_message" })
        // single() requires exactly one non-summary notification, so a duplicate post fails here.
        val notification = shadowOf(notifications).allNotifications.single { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("Bruno", shadowOf(notification).contentTitle)
        assertEquals("Hello Alice", shadowOf(notification).contentText)
        // The group name is "group_" followed by the push's type field.
        assertEquals("group_BAL", notification.group)

        // The content intent's saved intent is sent as a broadcast, so a receiver handles the
        // open; idling the looper lets it start the activity.
        app.sendBroadcast(shadowOf(notification.contentIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("/inbox/list", opened.data!!.path)
        assertEquals("group_BAL", opened.getStringExtra("notifications_group_name"))
        // The started intent resolves through the manifest to MainActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }

    @Test
    fun twoMessagesOfOneTypeShareOneSummaryThatListsThemNewestFirstUntilItIsDismissed() {
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        val receive = { title: String, alert: String ->
            service.onMessageReceived(RemoteMessage("sender", mapOf(
                "type" to "BAL", PushMessage.EXTRA_TITLE to title, PushMessage.EXTRA_ALERT to alert
            )))
        }
        // Asserts that exactly one summary exists and that it is in the BAL group, then returns it
        // together with its text lines as strings.
        val summaryLines = {
            val summary = shadowOf(notifications).allNotifications.single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
            assertEquals("group_BAL", summary.group)
            summary to summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() }
        }
        receive("Bruno", "Hello Alice")
        receive("Carla", "Hi Alice")
        val (summary, lines) = summaryLines()
        // The second push is listed first, so lines are newest first.
        assertEquals(listOf("Carla Hi Alice", "Bruno Hello Alice"), lines)

        // Sending the summary's delete intent, as dismissing it would, clears the type's stored
        // lines.
        app.sendBroadcast(shadowOf(summary.deleteIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        receive("Dora", "Hey Alice")
        // After the dismissal the list restarts, so the summary holds only the newest push.
        assertEquals(listOf("Dora Hey Alice"), summaryLines().second)
    }

    @Test
    fun dismissingOneTypesSummaryLeavesTheOtherTypesPushesListed() {
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        val receive = { type: String, title: String ->
            service.onMessageReceived(RemoteMessage("sender", mapOf(
                "type" to type, PushMessage.EXTRA_TITLE to title, PushMessage.EXTRA_ALERT to "Hello Alice"
            )))
        }
        // Picks the one summary of the given group, since each type has its own.
        val summary = { group: String ->
            shadowOf(notifications).allNotifications.single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 && it.group == group }
        }
        receive("BAL", "Bruno")
        receive("VIS", "Carla")

        // Only the VIS summary is dismissed.
        app.sendBroadcast(shadowOf(summary("group_VIS").deleteIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        receive("BAL", "Dora")
        // The BAL list kept its earlier push, so one type's dismissal leaves other types' lists
        // intact.
        assertEquals(listOf("Dora Hello Alice", "Bruno Hello Alice"),
            summary("group_BAL").extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() })
    }
}
