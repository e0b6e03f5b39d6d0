/*
 * Assembles the thread-deletion flow. An XlDeleteThreadRepository over the ThreadActionService and
 * a DeleteThreadViewPresenter that feeds a private MutableLiveData are combined into the
 * interactor during construction. The UI observes state, and deletions go through interactor.
 */
package net.jalvivia.android.inbox.thread.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadInteractor
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadPresenter
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadRepository
import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadUseCase
import net.jalvivia.android.inbox.thread.delete.presentation.DeleteThreadViewPresenter
import net.jalvivia.android.inbox.thread.delete.presentation.DeleteThreadViewState
import net.jalvivia.android.inbox.thread.delete.repository.XlDeleteThreadRepository

class DeleteThreadComponent(
    service: ThreadActionService
) {

    private val mutableState = MutableLiveData<DeleteThreadViewState>()
    val state: LiveData<DeleteThreadViewState> = mutableState

    /**
     * This must stay below mutableState: initializers run in declaration order, and
     * createPresenter binds postValue to that field.
     */
    val interactor = createInteractor(
        createRepository(service),
        createPresenter()
    )

    fun createInteractor(repository: DeleteThreadRepository, presenter: DeleteThreadPresenter): DeleteThreadUseCase =
        DeleteThreadInteractor(repository, presenter)

    fun createPresenter(): DeleteThreadPresenter =
        DeleteThreadViewPresenter(mutableState::postValue)

    fun createRepository(service: ThreadActionService): XlDeleteThreadRepository =
        XlDeleteThreadRepository(service)
}
