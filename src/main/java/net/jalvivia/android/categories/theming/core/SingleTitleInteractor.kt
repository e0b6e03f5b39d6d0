/*
 * Interactor that delegates each title request straight to its TitlePresenter.
 */
package net.jalvivia.android.categories.theming.core

internal class SingleTitleInteractor internal constructor(
    private val presenter: TitlePresenter
) : ProfileSwipeTitleInteractor {

    override fun getTitle() {
        presenter.presentTitle()
    }

}
