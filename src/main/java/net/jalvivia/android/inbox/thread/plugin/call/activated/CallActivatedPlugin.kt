package net.jalvivia.android.inbox.thread.plugin.call.activated

import android.view.View
import net.jalvivia.android.inboxplugin.InboxItemBinder

class CallActivatedPlugin : InboxItemBinder {
    override fun getLayout() = CallActivatedRes.layout
    /**
     * The layout is static: the message text is not bound, and attach or detach need no work.
     */
    override fun bindMessage(container: View, message: CharSequence) {}

    override fun onViewAttached(container: View) {}
    override fun onViewDetached(container: View) {}
}
