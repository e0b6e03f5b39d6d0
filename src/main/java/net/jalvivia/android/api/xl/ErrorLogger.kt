/*
 * Logs any throwable passed to it at error level through Timber, under a fixed tag.
 */
package net.jalvivia.android.api.xl

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.tag("caca").e(throwable)
    }
}
