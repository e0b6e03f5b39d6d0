/*
 * Resolves one string resource and emits it to the view callback as TitleState.Success.
 */
package net.jalvivia.android.categories.theming.presentation

import android.content.res.Resources
import net.jalvivia.android.categories.theming.core.TitlePresenter
import net.jalvivia.android.profileswipe.theming.TitleState

class SingleTitlePresenter(
    private val view: (TitleState) -> Unit,
    private val resources: Resources,
    private val titleId: Int
) : TitlePresenter {

    /**
     * Each call re-reads the resource and emits a new Success value, even if the text is
     * unchanged.
     */
    override fun presentTitle() {
        resources.getString(titleId)
            .run(TitleState::Success)
            .run(view)
    }

}
