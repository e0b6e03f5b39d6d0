/*
 * Forwards the seen event to the view by asking it to display the dot.
 */
package net.jalvivia.android.laradot.presentation

import net.jalvivia.android.laradot.core.LaraDotPresenter

internal class LaraDotViewPresenter(
    private val view: LaraDotView
) : LaraDotPresenter {

    override fun onSeen() {
        view.displayDot()
    }
}
