/*
 * Formats the parsed header entity into a view state; isHidden is passed alongside the entity.
 */
package net.jalvivia.android.common.profile.full.header.format

import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderEntity

interface ProfileHeaderFormatter {
    fun format(entity: ProfileHeaderEntity, isHidden: Boolean): ProfileHeaderViewState
}
