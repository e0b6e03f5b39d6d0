/*
 * Turns a parsed last-connection entity into the view state the profile uses.
 */
package net.jalvivia.android.common.profile.last.connection.format

import net.jalvivia.android.common.profile.last.connection.parse.ProfileLastConnectionEntity

interface LastConnectionDateFormatter {
    fun format(entity: ProfileLastConnectionEntity): ProfileLastConnectionViewState
}
