/*
 * Adapts two Option lambdas to RefListListener: close taps go to the action lambda, and item taps
 * go to the item lambda.
 */
package net.jalvivia.android.app.ui.profile

import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.screen.adapters.profile.RefListListener

class RefListDefinedAdapterListener(
    private val onItemClick: (Option) -> Unit,
    private val onActionClick: (Option) -> Unit
) : RefListListener {
    override fun onCloseClicked(refList: Option) {
        onActionClick(refList)
    }

    override fun onItemClicked(refList: Option) {
        onItemClick(refList)
    }
}
