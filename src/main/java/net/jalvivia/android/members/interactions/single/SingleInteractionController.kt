/*
 * Wires one interaction screen. A presenter posts InteractionViewState values into liveState,
 * which is exposed read-only as state. A SingleInteractionUseCase drives that presenter with the
 * repository, and an ExecutingSingleInteractionService runs it on the factory's executor service.
 */
package net.jalvivia.android.members.interactions.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.single.core.InteractionRepository
import net.jalvivia.android.members.interactions.single.core.SingleInteractionAction
import net.jalvivia.android.members.interactions.single.core.SingleInteractionUseCase
import net.jalvivia.android.members.interactions.single.presentation.InteractionViewState
import net.jalvivia.android.members.interactions.single.presentation.SingleInteractionViewPresenter

class SingleInteractionController(
    private val executorFactory: ExecutorFactory,
    private val repository: InteractionRepository
) {

    private val liveState = MutableLiveData<InteractionViewState>()

    val state: LiveData<InteractionViewState> = liveState

    /**
     * Properties initialize in declaration order, so liveState already exists when
     * createInteractor captures it.
     */
    val interactor: SingleInteractionAction = createInteractor()

    fun createInteractor(): SingleInteractionAction {
        // postValue lets the presenter publish from executor threads, and LiveData delivers the
        // value on the main thread.
        val presenter = SingleInteractionViewPresenter(liveState::postValue)
        val useCase = SingleInteractionUseCase(presenter, repository)
        return ExecutingSingleInteractionService(executorFactory.executorService, useCase)
    }
}
