/*
 * Inbox item binder that supplies the call-activated layout, with empty bodies for binding a
 * message and for attach and detach.
 */
package net.jalvivia.android.inbox.thread.plugin.call.activated

import android.view.View
import net.jalvivia.android.inboxplugin.InboxItemBinder

class CallActivatedPlugin : InboxItemBinder {
    override fun getLayoutId() = CallActivatedRes.layout
    override fun bindMessage(container: View, message: CharSequence) {}

    override fun onAttached(container: View) {}
    override fun onDetached(container: View) {}
}
