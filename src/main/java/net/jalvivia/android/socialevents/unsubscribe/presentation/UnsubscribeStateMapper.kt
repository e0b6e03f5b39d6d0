/*
 * Turns a SocialEvent into the title and message for an unsubscribe confirmation dialog, or into
 * null when there is no confirmed registration. The title varies with isMale. The message varies
 * with isMale and with whether the event has a price.
 */
package net.jalvivia.android.socialevents.unsubscribe.presentation

import android.content.res.Resources
import net.jalvivia.android.socialevents.core.SocialEvent
import net.jalvivia.android.socialevents.core.EventStatus
import net.jalvivia.android.socialevents.unsubscribe.R

fun SocialEvent.toPresentation(
    resources: Resources,
    isMale: Boolean
): UnsubscribeViewData? {
    val eventStatus = status
    // For example, a registered event that is Cancelled gives false, and so does an unregistered
    // event. Both produce null.
    val isConfirmed = (eventStatus != EventStatus.Cancelled && isRegistered)

    return if (isConfirmed) {
        val eventName = title
        // This local title shadows the event's title property, so the view data gets the dialog
        // title, not the event name.
        val title = if (isMale) {
            resources.getString(R.string.social_events_unsubscribe_action_dialog_title_Mx)
        } else {
            resources.getString(R.string.social_events_unsubscribe_action_dialog_title_Fx)
        }

        // The message depends on the gender and on whether the event has a price
        val dialogMessage = when {
            isMale && price == null ->
                resources.getString(R.string.social_events_unsubscribe_action_dialog_message_Mx)
            isMale && price != null ->
                resources.getString(R.string.social_events_unsubscribe_action_dialog_message_paying_Mx)
            !isMale && price == null ->
                resources.getString(R.string.social_events_unsubscribe_action_dialog_message_Fx)
            else ->
                resources.getString(R.string.social_events_unsubscribe_action_dialog_message_paying_Fx)
        }

        // The event's id is paired with the chosen dialog texts.
        UnsubscribeViewData(id, title, dialogMessage)
    } else {
        null
    }
}
