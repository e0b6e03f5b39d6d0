package net.jalvivia.android.profile.core

import net.jalvivia.android.common.eligibility.core.Products

/**
 * The products the viewer may buy, or null when none can be read.
 */
interface ProfileEligibilityRepository {
    fun products(): Products?
}
