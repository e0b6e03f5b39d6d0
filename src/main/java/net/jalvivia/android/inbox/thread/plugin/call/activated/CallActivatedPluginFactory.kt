/*
 * Hands out a new CallActivatedPlugin on every getBinder call, so binders are never shared.
 */
package net.jalvivia.android.inbox.thread.plugin.call.activated

import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.InboxPluginFactory

class CallActivatedPluginFactory : InboxPluginFactory {
    override fun getBinder(): InboxItemBinder {
        return CallActivatedPlugin()
    }
}
