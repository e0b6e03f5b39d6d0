/*
 * Logs any throwable at warning level through Timber under the "Network" tag.
 */
package net.jalvivia.android.api.xl

import timber.log.Timber

internal object NetworkErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.tag("Network").w(throwable)
    }
}
