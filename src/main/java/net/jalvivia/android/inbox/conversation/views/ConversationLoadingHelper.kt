package net.jalvivia.android.inbox.conversation.views

import net.jalvivia.android.inbox.conversation.ConversationFragment

class ConversationLoadingHelper(private val fragment: ConversationFragment) {

    fun onLoadFailed() {
        hideLoading()
    }

    fun onDataLoaded() {
        hideLoading()
    }

    /**
     * Success and failure both end the same way: progress dismissed, then the conversation closed.
     */
    fun hideLoading() {
        fragment.dismissProgress()
        fragment.closeConversation()
    }

}
