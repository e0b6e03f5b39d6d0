package net.jalvivia.android.inbox.conversation.views

import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.inbox.conversation.ConversationFragment
import net.jalvivia.android.inbox.conversation.messages.MessageStrings
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.snackbar.moveToTop

class ConversationSnackbars(private val fragment: ConversationFragment) {

    fun showBlockMessage(blockMessage: String) {
        fragment.dismissProgress()
        // requireView throws if the fragment has no view, so call this only while it is attached.
        Snackbar.make(fragment.requireView(), blockMessage, Snackbar.LENGTH_SHORT)
            .moveToTop()
            .applyAccentStyle()
            .show()

        // Progress is dismissed first, then messages are reloaded after the snackbar is shown.
        fragment.loadMessages()
    }

    fun showError() {
        Snackbar.make(fragment.requireView(), MessageStrings.genericError, Snackbar.LENGTH_LONG)
            .applyNeutralStyle()
            .show()
        fragment.dismissProgress()
    }

}
