/*
 * Binds call-message inbox items: it supplies the call layout and, on bind, wires the
 * CallMessageCell found in the container to the container's lifecycle and to a room id taken from
 * the message text.
 */
package net.jalvivia.android.inboxplugin.call

import android.view.View
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.call.view.CallMessageCell

class CallMessageRenderer : InboxItemBinder {

    override fun getLayoutId(): Int = CallLayouts.callMessage

    override fun bindMessage(container: View, message: CharSequence) {
        val messageCell = container.findViewById<CallMessageCell>(CallViewIds.messageCell)
        // The container's context must be a LifecycleOwner; any other context makes this cast
        // throw ClassCastException.
        messageCell.bindLifecycleOwner(container.context as LifecycleOwner)
        messageCell.roomId = message.toString()
    }

    override fun onAttached(container: View) {
    }

    override fun onDetached(container: View) {
    }

}
