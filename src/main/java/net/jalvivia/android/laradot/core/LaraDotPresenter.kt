/*
 * An interface with a single call, onSeen, taking nothing and returning nothing.
 */
package net.jalvivia.android.laradot.core

interface LaraDotPresenter {

    fun onSeen()
}
