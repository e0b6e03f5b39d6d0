package net.jalvivia.android.app.managers

import java.util.UUID

/**
 * Implémentation qui utilise un UUID
 */
class RandomInstallationIdProvider : InstallationIdSource {
    /**
     * Each call returns a new 36-character random UUID string. A stable id requires a caching
     * wrapper.
     */
    override fun get(): String =
        UUID.randomUUID().toString()
}
