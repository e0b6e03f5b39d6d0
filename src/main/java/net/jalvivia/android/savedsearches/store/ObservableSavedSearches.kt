/*
 * Registers and unregisters callbacks that receive a Boolean flag when the saved searches change.
 */
package net.jalvivia.android.savedsearches.store

interface ObservableSavedSearches {

    fun removeObserver(observer: (Boolean) -> Unit)

    fun addObserver(observer: (Boolean) -> Unit)

}
