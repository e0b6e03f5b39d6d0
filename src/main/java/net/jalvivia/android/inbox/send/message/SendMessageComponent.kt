/*
 * Wires the send-message flow together. A repository over the given MessageSender and a presenter
 * that posts view states into a private MutableLiveData are passed to an interactor, which is
 * built once during construction. Observers read the read-only state, and callers start sends
 * through interactor.
 */
package net.jalvivia.android.inbox.send.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.inbox.messages.store.MessageSender
import net.jalvivia.android.inbox.send.message.core.SendMessageGateway
import net.jalvivia.android.inbox.send.message.core.SendMessageInteractor
import net.jalvivia.android.inbox.send.message.core.SendMessageResultHandler
import net.jalvivia.android.inbox.send.message.core.SendMessageUseCase
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState
import net.jalvivia.android.inbox.send.message.presentation.SendMessagePresenter
import net.jalvivia.android.inbox.send.message.repository.SendMessageRepository

class SendMessageComponent(
    store: MessageSender
) {

    private val mutableState = MutableLiveData<SendMessageViewState>()
    val state: LiveData<SendMessageViewState> = mutableState

    /**
     * This must stay below mutableState because property initializers run top to bottom, and
     * createPresenter binds to that field.
     */
    val interactor = createInteractor(
        createRepository(store),
        createPresenter()
    )

    fun createInteractor(repository: SendMessageGateway, presenter: SendMessageResultHandler): SendMessageUseCase =
        SendMessageInteractor(repository, presenter)

    fun createPresenter(): SendMessageResultHandler =
        SendMessagePresenter(mutableState::postValue)

    fun createRepository(store: MessageSender): SendMessageRepository =
        SendMessageRepository(store)
}
