package net.jalvivia.android.inboxplugin.giphy

import android.view.View
import net.jalvivia.android.inboxplugin.InboxItemBinder
import net.jalvivia.android.inboxplugin.giphy.detail.view.GiphyMessageView

/**
 * Shows a "giphy" message, whose content is the address of the GIF that was sent.
 */
class GiphyMessageBinder : InboxItemBinder {
    override fun getLayoutId(): Int = R.layout.view_giphy_plugin

    override fun bindMessage(container: View, message: CharSequence) {
        container.findViewById<GiphyMessageView>(R.id.giphyMessageView).apply {
            giphyUrl = message.toString()
            if (isAttachedToWindow) showGifUrl(giphyUrl)
        }
    }
}
