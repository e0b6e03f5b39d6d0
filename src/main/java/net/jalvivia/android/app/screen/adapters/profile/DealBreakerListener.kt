/*
 * Receives taps from deal-breaker rows, either on the item itself or on its close icon.
 */
package net.jalvivia.android.app.screen.adapters.profile

import net.jalvivia.android.app.format.Option

interface DealBreakerListener {

    fun onItemClicked(refList: Option)

    fun onCloseClicked(refList: Option)

}
