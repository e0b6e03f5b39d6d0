/*
 * Immutable input for the nudge presenter: the member's display data plus the write permission and
 * quota figures that decide which view state is built.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.core

import net.jalvivia.android.api.xl.models.enums.Gender2

data class NudgeToInit(
        val memberName: String,
        val memberPicture: String?,
        val isMemberMale: Boolean,
        val userKvk: Gender2,
        val canWrite: Boolean,
        val isPotentiallyMutual: Boolean,
        val remainingQuotas: Int?
)
