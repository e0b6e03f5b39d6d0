/*
 * Turns a gender value into a title string resource and emits it to the view callback as
 * TitleState.Success. Errors emit TitleState.Initial instead.
 */
package net.jalvivia.android.categories.theming.presentation

import android.content.res.Resources
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.categories.theming.core.GenderTitleCallback
import net.jalvivia.android.profileswipe.theming.TitleState

internal class GenderTitlePresenter(
    private val view: (TitleState) -> Unit,
    private val resources: Resources,
    private val textId: Int,
    private val fmTextId: Int,
    private val ffTextId: Int,
    private val mfTextId: Int
) : GenderTitleCallback {

    /**
     * For example, Gender2.FF resolves ffTextId. Any value not listed here uses textId.
     */
    override fun onKvk(kvk: Gender2) {
        resources.getString(
            when (kvk) {
                Gender2.MF -> mfTextId
                Gender2.FF -> ffTextId
                Gender2.FM -> fmTextId
                else -> textId
            }
        )
            .run(TitleState::Success)
            .run(view)
    }

    /**
     * The throwable is not inspected; every error resets the view to the initial state.
     */
    override fun onError(throwable: Throwable) {
        view(TitleState.Initial)
    }

}
