/*
 * An interface with a single call, displayDot, taking nothing and returning nothing.
 */
package net.jalvivia.android.laradot.presentation

interface LaraDotView {

    fun displayDot()
}
