/*
 * Turns a parsed last-connection entity into a view state by passing its date, male flag and
 * online flag to the injected LastConnectionFormatter and wrapping the returned string.
 */
package net.jalvivia.android.common.profile.last.connection.format

import net.jalvivia.android.common.date.helper.LastConnectionFormatter
import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionEntity

class ProfileLastConnectionFormatterImpl(
    val connectionDateFormatter: LastConnectionFormatter
) : LastConnectionDateFormatter {

    override fun format(entity: ProfileLastConnectionEntity): ProfileLastConnectionViewState =
            ProfileLastConnectionViewState(connectionDateFormatter.formatLastConnection(entity.lastConnectionDate, entity.isMale, entity.isOnline))

}
