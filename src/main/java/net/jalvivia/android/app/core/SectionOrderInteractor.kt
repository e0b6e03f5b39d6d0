package net.jalvivia.android.app.core

/** Loads the profile to edit and hands it to the view, its thematic sections in display order. */
interface SectionOrderInteractor {
    fun loadProfile()
}
