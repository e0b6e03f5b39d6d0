package net.jalvivia.android.venus.core

interface VenusCoreInteractor {
    /**
     * Loads the venus members; the outcome goes to the presenter.
     */
    fun get()
}
