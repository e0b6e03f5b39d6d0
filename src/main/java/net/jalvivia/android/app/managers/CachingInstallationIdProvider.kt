package net.jalvivia.android.app.managers

import net.jalvivia.android.app.state.InstallationStore

/**
 * Implémentation qui se sert d'un stockage local pour mettre en cache l'identifiant d'installation
 */
class CachingInstallationIdProvider(
    private val decorated: InstallationIdSource,
    private val state: InstallationStore
) : InstallationIdSource {

    /**
     * Once a non-null id is stored, every later call returns it. With a random source, this keeps
     * the id stable.
     */
    override fun get(): String? =
        state.getInstallationId() ?: decorated.get().also {
            state.setInstallationId(it)
        }
}
