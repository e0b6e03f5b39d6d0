/*
 * Supplies inbox item binders for calls, and each getBinder call returns a new
 * CallMessageRenderer.
 */
package net.jalvivia.android.inboxplugin.call

import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.InboxPluginFactory

class CallPluginFactory : InboxPluginFactory {
    override fun getBinder(): InboxItemBinder {
        return CallMessageRenderer()
    }
}
