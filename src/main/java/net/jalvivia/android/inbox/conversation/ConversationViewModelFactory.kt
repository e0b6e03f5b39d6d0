/*
 * Creates the conversation screen's view models for ViewModelProvider. Each one is built from the
 * executor factory's shared I/O coroutine context plus the interactor and state of its matching
 * module, or, for typing, the event publisher and typing store. create matches the requested class
 * against six known classes, calls the matching private builder and casts the result back to T.
 * Every call builds a new instance, and keeping it across configuration changes is the job of the
 * ViewModelProvider that calls this factory.
 */
package net.jalvivia.android.inbox.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.inbox.conversation.read.ConversationReadModule
import net.jalvivia.android.inbox.conversation.read.ConversationReadViewModel
import net.jalvivia.android.inbox.messages.ConversationViewModel
import net.jalvivia.android.inbox.messages.MessagesModule
import net.jalvivia.android.inbox.send.message.SendMessageComponent
import net.jalvivia.android.inbox.send.message.SendMessageViewModel
import net.jalvivia.android.inbox.thread.delete.DeleteThreadComponent
import net.jalvivia.android.inbox.thread.delete.DeleteThreadViewModel
import net.jalvivia.android.inbox.typing.message.TypingMessageViewModel
import net.jalvivia.android.inbox.typing.message.store.TypingMessageStore
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessController
import net.jalvivia.android.video.call.menu.toolbar.VideoCallAccessViewModel
import net.jalvivia.android.websocket.api.WebSocketEventPublisher

internal class ConversationViewModelFactory(
    private val conversationReadModule: ConversationReadModule,
    private val deleteThreadModule: DeleteThreadComponent,
    private val sendMessageModule: SendMessageComponent,
    private val videoCallAccessModule: VideoCallAccessController,
    private val conversationModule : MessagesModule,
    private val executorFactory: ExecutorFactory,
    private val eventPublisher: WebSocketEventPublisher,
    private val typingMessageStore: TypingMessageStore
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because each branch returns an instance of exactly the class it
     * matched, so T and the built type agree.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes are compared for equality, not assignability, so a subclass of a known view
        // model, or ViewModel::class.java itself, falls through to the exception.
        return when(modelClass) {
            ConversationReadViewModel::class.java -> createConversationReadViewModel()
            DeleteThreadViewModel::class.java -> createDeleteThreadViewModel()
            SendMessageViewModel::class.java -> createSendMessageViewModel()
            VideoCallAccessViewModel::class.java -> createVideoCallViewModel()
            ConversationViewModel::class.java -> createConversationViewModel()
            TypingMessageViewModel::class.java -> createTypingMessageViewModel()
            else -> throw IllegalArgumentException("cannot build " + modelClass)
        } as T
    }

    private fun createConversationReadViewModel() =
        ConversationReadViewModel(executorFactory.ioContext, conversationReadModule.interactor)

    /**
     * Argument order varies between builders: interactor comes before state here and for video
     * call access, but state comes first for send message and conversation, so each call must
     * follow its own constructor.
     */
    private fun createDeleteThreadViewModel() =
        DeleteThreadViewModel(executorFactory.ioContext, deleteThreadModule.interactor, deleteThreadModule.state)
    private fun createSendMessageViewModel() =
        SendMessageViewModel(executorFactory.ioContext, sendMessageModule.state, sendMessageModule.interactor)

    private fun createVideoCallViewModel() =
        VideoCallAccessViewModel(executorFactory.ioContext, videoCallAccessModule.interactor, videoCallAccessModule.state)

    private fun createConversationViewModel() =
        ConversationViewModel(executorFactory.ioContext, conversationModule.state, conversationModule.interactor)

    /**
     * This view model gets no module, only the websocket event publisher and the typing message
     * store passed straight in.
     */
    private fun createTypingMessageViewModel() =
        TypingMessageViewModel(executorFactory.ioContext, eventPublisher, typingMessageStore)

}
