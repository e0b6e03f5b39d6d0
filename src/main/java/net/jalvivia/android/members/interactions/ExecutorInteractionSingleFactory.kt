/*
 * Builds a SingleInteractionController for an interaction type over a shared store and clock.
 * FAVORITE is given a PaymentInteractionRepository and VISIT a SingleInteractionRepository. create
 * and createSingle choose the repository the same way, and create does not use its LifecycleOwner
 * argument.
 */
package net.jalvivia.android.members.interactions

import androidx.lifecycle.LifecycleOwner
import java.time.Clock
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.single.SingleInteractionController
import net.jalvivia.android.members.interactions.single.core.InteractionRepository
import net.jalvivia.android.members.interactions.single.repository.PaymentInteractionRepository
import net.jalvivia.android.members.interactions.single.repository.SingleInteractionRepository

class ExecutorInteractionSingleFactory(
    private val executorFactory: ExecutorFactory,
    private val clock: Clock,
    private val store: InteractionsStore,
) : SingleInteractionFactory {

    override fun create(interaction: InteractionType, owner: LifecycleOwner): SingleInteractionController {
        // The when covers the enum with no else branch, so adding an InteractionType stops
        // compilation here until a repository is chosen for it.
        val repository: InteractionRepository = when (interaction) {
            InteractionType.FAVORITE -> PaymentInteractionRepository(store, clock)
            InteractionType.VISIT -> SingleInteractionRepository(store, clock)
        }
        return SingleInteractionController(executorFactory, repository)
    }

    /**
     * Uses the same mapping as create for callers without an owner, and each call returns a new
     * controller and repository.
     */
    fun createSingle(interaction: InteractionType): SingleInteractionController {
        val repository: InteractionRepository = when (interaction) {
            InteractionType.FAVORITE -> PaymentInteractionRepository(store, clock)
            InteractionType.VISIT -> SingleInteractionRepository(store, clock)
        }
        return SingleInteractionController(executorFactory, repository)
    }
}
