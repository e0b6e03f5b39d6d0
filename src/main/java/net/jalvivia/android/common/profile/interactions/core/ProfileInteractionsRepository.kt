/*
 * Source of one member's interactions, returned synchronously for the given id.
 */
package net.jalvivia.android.common.profile.interactions.core

import net.jalvivia.android.common.profile.interactions.repository.ProfileInteractions

interface ProfileInteractionsRepository {
    fun fetchInteractions(aboId: String): ProfileInteractions
}
