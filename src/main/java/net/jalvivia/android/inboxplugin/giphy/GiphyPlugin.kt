package net.jalvivia.android.inboxplugin.giphy

import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.InboxPluginFactory
import net.jalvivia.android.inboxplugin.giphy.common.GiphyManager

/**
 * The "giphy" message plugin; its key opens Giphy for the whole app.
 */
class GiphyPlugin(apiKey: String) : InboxPluginFactory {
    private val binder = GiphyMessageBinder()

    init {
        GiphyManager.getInstance().setApiKey(apiKey)
    }

    override fun getBinder(): InboxItemBinder = binder
}
