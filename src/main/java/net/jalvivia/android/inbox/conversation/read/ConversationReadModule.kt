/*
 * Wires the mark-as-read feature. An XlConversationReadRepository built on the thread action
 * service and a TimberConversationReadCallback are passed to a ConversationReadInteractor, which
 * is exposed only through the ConversationRead interface.
 */
package net.jalvivia.android.inbox.conversation.read

import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.inbox.conversation.read.core.ConversationRead
import net.jalvivia.android.inbox.conversation.read.core.ConversationReadCallback
import net.jalvivia.android.inbox.conversation.read.core.ConversationReadInteractor
import net.jalvivia.android.inbox.conversation.read.core.ConversationReadRepository
import net.jalvivia.android.inbox.conversation.read.presenter.TimberConversationReadCallback
import net.jalvivia.android.inbox.conversation.read.repository.XlConversationReadRepository

class ConversationReadModule(
    service: ThreadActionService
) {

    /**
     * This is created once when the module is constructed, so every reader of interactor shares
     * one instance along with its repository and callback.
     */
    val interactor: ConversationRead = createInteractor(
        createRepository(service),
        createPresenter()
    )

    private fun createInteractor(repository: ConversationReadRepository, presenter: ConversationReadCallback)
            : ConversationRead =
        ConversationReadInteractor(repository, presenter)

    private fun createPresenter(): ConversationReadCallback = TimberConversationReadCallback()

    private fun createRepository(service: ThreadActionService): ConversationReadRepository =
        XlConversationReadRepository(service)

}
