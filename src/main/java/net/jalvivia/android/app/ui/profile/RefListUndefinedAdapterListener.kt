/*
 * Adapts a single Option lambda to ThematicAnnounceListener and forwards each item click to it
 * unchanged.
 */
package net.jalvivia.android.app.ui.profile

import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.screen.adapters.profile.ThematicAnnounceListener

class RefListUndefinedAdapterListener(
    private val onItemClick: (Option) -> Unit
) : ThematicAnnounceListener {
    override fun onItemClicked(refList: Option) {
        onItemClick(refList)
    }
}
