/*
 * Contracts of the badge update: an updater takes type and value, a repository sends them or
 * throws, and a handler receives failures.
 */
package net.jalvivia.android.me.calls.badges.manage.update.core

interface CallBadgesUpdater {
    fun update(type: String, value: Boolean)
}

interface CallBadgesUpdateRepository {
    @Throws(UpdateCallBadgesException::class)
    fun update(callBadgesToUpdate: CallBadgesToUpdate)
}

interface CallBadgesUpdateErrorHandler {
    fun showError(throwable: Throwable)
}

class UpdateCallBadgesException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
