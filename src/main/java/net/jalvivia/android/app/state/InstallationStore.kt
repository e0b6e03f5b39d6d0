/*
 * Reads and writes the installation identifier, which may be null.
 */
package net.jalvivia.android.app.state

interface InstallationStore {
    fun getInstallationId(): String?
    fun setInstallationId(id: String?)
}
