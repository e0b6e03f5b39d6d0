/*
 * An interface with a single call, markAsSeen, taking nothing and returning nothing.
 */
package net.jalvivia.android.laradot.core

interface LaraDotController {

    fun markAsSeen()
}
