/*
 * Receives taps from a profile card, either on the card itself or on its close button.
 */
package net.jalvivia.android.app.screen.adapters.profile

import net.jalvivia.android.app.format.Option

interface RefListListener {

    fun onItemClicked(refList: Option)

    fun onCloseClicked(refList: Option)

}
