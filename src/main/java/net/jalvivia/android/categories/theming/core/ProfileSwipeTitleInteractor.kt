package net.jalvivia.android.categories.theming.core

/**
 * Asks for the swipe title; the result reaches the view model's state through its presenter.
 */
interface ProfileSwipeTitleInteractor {

    fun getTitle()
}
