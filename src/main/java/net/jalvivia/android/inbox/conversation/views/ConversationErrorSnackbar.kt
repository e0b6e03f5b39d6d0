package net.jalvivia.android.inbox.conversation.views

import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.conversation.messages.MessageStrings

open class ConversationErrorSnackbar(private val fragment: ConversationFragment) {

    /**
     * Shows no snackbar; it only resets the input and hides the input's loading.
     */
    fun showErrorAndHide() {
        fragment.resetInput()
        resetLoading()
    }

    fun showError() {
        showErrorSnackbar()
    }

    fun resetLoading() {
        val binding = fragment.getBinding()
        binding.inputView.setSendingState(false)
    }

    fun showErrorSnackbar() {
        fragment.resetInput()
        val view = fragment.view
        // Without a view no snackbar is shown, but the input has still been reset.
        if (view != null) {
            val errorMessage: String = fragment.getString(MessageStrings.loadingError)
            // Stays until dismissed or retried; the fragment keeps a reference to it.
            val snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_INDEFINITE)
            snackbar
                .setAction(MessageStrings.retry) { fragment.loadMessages() }
                .show()
            fragment.snackbar = snackbar
        }
    }

}
