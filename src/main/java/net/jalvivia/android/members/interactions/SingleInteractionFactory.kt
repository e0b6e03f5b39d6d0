/*
 * Builds a SingleInteractionController from one interaction type and a LifecycleOwner passed in by
 * the caller.
 */
package net.jalvivia.android.members.interactions

import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.members.interactions.single.SingleInteractionController

interface SingleInteractionFactory {

    fun create(interaction: InteractionType, owner: LifecycleOwner): SingleInteractionController
}
