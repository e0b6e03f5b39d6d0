package net.jalvivia.android.information.card

import android.view.View
import android.view.ViewGroup

/**
 * Builds an information card's view for the container it will be shown in.
 */
interface InfoCardFactory {
    fun createView(viewGroup: ViewGroup): View
}
