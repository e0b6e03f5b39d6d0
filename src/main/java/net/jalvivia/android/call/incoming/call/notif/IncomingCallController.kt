package net.jalvivia.android.call.incoming.call.notif

import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.websocket.api.VideoCallInvitation
import net.jalvivia.android.websocket.api.VideoCallMissed

/**
 * Shows incoming video calls from the websocket: a banner while the activity is in front, a
 * notification otherwise. Answering joins the call, declining tells the server.
 */
class IncomingCallController(
    private val tracker: AppTracker,
    private val router: AppRouter,
    private val resources: Resources,
    private val activity: AppCompatActivity,
    private val notificationFactory: CallNotificationFactory,
    private val declineViewModelFactory: () -> DeclineCallViewModelFactory,
    private val callBannerView: () -> CallBannerView
) {

    private val banner: CallBannerView by lazy(callBannerView)
    private val declineViewModel: DeclineCallViewModel by lazy {
        ViewModelProvider(activity, declineViewModelFactory())[DeclineCallViewModel::class.java]
    }
    private val onInvitation: (VideoCallInvitation) -> Unit = { event -> activity.runOnUiThread { showInvitation(event) } }
    private val onMissed: (VideoCallMissed) -> Unit = { event -> activity.runOnUiThread { showMissed(event) } }

    fun invitationListener(): (VideoCallInvitation) -> Unit = onInvitation

    fun missedListener(): (VideoCallMissed) -> Unit = onMissed

    private fun showInvitation(event: VideoCallInvitation) {
        val callId = event.details.callId
        val answerIntent = router.mainRoutes().mainNotifications(callId, event.details.sender.id.toString())
        tracker.trackEvent("Video_Call", "Incoming_Call_Display")
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            banner.show(
                resources.getString(NotifStrings.NotifIncomingCallLabel),
                resources.getString(NotifStrings.NotifCallTypeLabel),
                onAnswer = {
                    tracker.trackEvent("Video_Call", "Incoming_Call_Answer_Tap")
                    banner.hide()
                    activity.startActivity(answerIntent)
                },
                onDecline = {
                    tracker.trackEvent("Video_Call", "Incoming_Call_Decline_Tap")
                    banner.hide()
                    declineViewModel.decline(callId)
                }
            )
        } else {
            NotificationManagerCompat.from(activity).notify(callId, INVITATION_ID, notificationFactory.createInvitation(activity, answerIntent))
        }
    }

    private fun showMissed(event: VideoCallMissed) {
        val callId = event.details.callId
        banner.hide()
        with(NotificationManagerCompat.from(activity)) {
            cancel(callId, INVITATION_ID)
            notify(callId, MISSED_ID, notificationFactory.createMissed(activity))
        }
    }

    private companion object {
        const val INVITATION_ID = 1
        const val MISSED_ID = 2
    }
}
