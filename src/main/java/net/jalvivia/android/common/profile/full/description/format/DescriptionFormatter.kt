/*
 * Turns the parsed full-profile description entity into the view state for the description block.
 */
package net.jalvivia.android.common.profile.full.description.format

import net.jalvivia.android.common.profile.full.description.parse.ProfileFullDescriptionEntity

interface DescriptionFormatter {
    fun format(entity: ProfileFullDescriptionEntity): ProfileFullDescriptionViewState
}
