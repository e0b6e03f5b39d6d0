package net.jalvivia.android.activities.lists.incognito.promotion.get.core

/** Decides whether the incognito promotion shows. */
interface IncognitoInteractor {
    fun execute()
}
