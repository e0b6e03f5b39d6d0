/*
 * Adapts MessagesDateHelper to TimeElapsedFormatter by handing each interaction date straight to
 * its format call.
 */
package net.jalvivia.android.members.list.common.presenter

import net.jalvivia.android.inbox.threads.presentation.MessagesDateHelper
import java.time.OffsetDateTime

class InteractionDateFormatter(private val dateHelper: MessagesDateHelper) : TimeElapsedFormatter {

    override fun format(interactionDates: OffsetDateTime): String =
        dateHelper.format(interactionDates)
}
