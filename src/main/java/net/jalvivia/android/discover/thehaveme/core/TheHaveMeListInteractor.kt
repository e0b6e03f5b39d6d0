package net.jalvivia.android.discover.thehaveme.core

interface TheHaveMeListInteractor {
    /**
     * Publishes the title matching the user's gender pairing.
     */
    fun publishKvk()
}
