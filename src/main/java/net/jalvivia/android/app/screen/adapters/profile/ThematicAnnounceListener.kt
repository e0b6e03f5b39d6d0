/*
 * Receives a tap on a thematic announce chip, along with the option it shows.
 */
package net.jalvivia.android.app.screen.adapters.profile

import net.jalvivia.android.app.format.Option

interface ThematicAnnounceListener {

    fun onItemClicked(refList: Option)

}
