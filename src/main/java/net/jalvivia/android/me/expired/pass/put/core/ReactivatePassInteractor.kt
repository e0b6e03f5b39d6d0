/*
 * Runs one reactivation, reporting its result through shared state instead of returning it.
 */
package net.jalvivia.android.me.expired.pass.put.core

interface ReactivatePassInteractor {
    fun execute()
}
