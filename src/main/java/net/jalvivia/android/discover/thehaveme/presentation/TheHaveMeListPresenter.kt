/*
 * Picks a title string resource from a Gender2 value, wraps the text in TheHaveMeTitleState and
 * hands it to the injected callback.
 */
package net.jalvivia.android.discover.thehaveme.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.thehaveme.core.TheHaveMeListView

internal class TheHaveMeListPresenter(
    private val discoverTheHaveMeListView: (TheHaveMeTitleState) -> Unit,
    private val resources: Resources
) : TheHaveMeListView {
    override fun showTitle(kvk: Gender2) {
        discoverTheHaveMeListView(
            TheHaveMeTitleState(
                title = resources.getString(
                    when (kvk) {
                        // The when is an expression and must cover every Gender2 value. MM, NULL
                        // and FM get the males title, and MF and FF get the females title.
                        Gender2.MM, Gender2.NULL, Gender2.FM -> R.string.theHaveMeMalesListTitle
                        Gender2.MF, Gender2.FF -> R.string.theHaveMeFemalesListTitle
                    }
                )
            )
        )
    }
}
