package net.jalvivia.android.app.profile.answer.core

import net.jalvivia.android.api.xl.models.apixl.members.Profile
import net.jalvivia.android.common.reflist.model.ReferentialList

/**
 * The member's profile, whether the member is a woman, and the referential list of the member's
 * gender pair.
 */
data class AnswersResult(val profile: Profile, val isFemale: Boolean, val reflist: ReferentialList)
