package net.jalvivia.android.app.managers

/** The id of this installation of the app. */
interface InstallationIdSource {
    fun get(): String?
}
