package net.jalvivia.android.categories.theming.core

interface TitlePresenter {

    fun presentTitle()
}
