/*
 * Decides whether a configuration fetch is due, fetches through ConfigurationService and passes a
 * successful body to the sync callback. It also sets an ObservableFlag to true once configuration
 * counts as available. The Factory builds the shouldRefresh predicates from the __internal__
 * remote-config namespace.
 */
package net.jalvivia.android.common.configuration.remote.config

import java.time.Clock
import java.time.Duration
import java.time.Instant
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonConfigurations
import net.jalvivia.android.api.xl.services.ConfigurationService
import net.jalvivia.remoteconfig.RemoteConfig

class RemoteConfigRefresher(
    private val service: ConfigurationService,
    private val remoteConfigHelper: ObservableFlag,
    private val remoteConfigSync: (JsonConfigurations) -> Unit,
    private val logger: (Throwable) -> Unit,
    private val shouldRefresh: () -> Boolean,
) : () -> Boolean {

    /**
     * Returns true when the fetch succeeded or was skipped. It returns false on an unsuccessful
     * response or an XlException; other exception types are not caught here.
     */
    override fun invoke(): Boolean {
        return if (shouldRefresh()) {
            try {
                val response = service.getConfigurations()
                if (response.isSuccessful) {
                    // A successful response with a null body still sets the flag and returns true,
                    // but nothing is synced.
                    response.body?.let { remoteConfigSync(it) }
                    remoteConfigHelper.value = true
                    true
                } else {
                    false
                }
            } catch (exception: XlException) {
                logger(exception)
                false
            }
        } else {
            // A skipped fetch is treated as success and marks configuration as available.
            remoteConfigHelper.value = true
            true
        }
    }

    /**
     * For the due check, a last fetch 899 seconds ago with a frequency of 15 gives toMinutes() =
     * 14, so it is not yet due; at 900 seconds it is. Because of the leading -1 test, both checks
     * return false when fetching is disabled.
     */
    companion object Factory {
        // A frequency of -1 disables fetching the configuration.
        fun createFrequencyCheck(remoteConfig: RemoteConfig): () -> Boolean = {
            remoteConfig.forNamespace("__internal__").getInt("configuration_frequency")
                .let { it == null || it != -1 }
        }

        // The frequency is in minutes; 0 or missing values mean the fetch is always due.
        fun createFetchDueCheck(remoteConfig: RemoteConfig, clock: Clock): () -> Boolean =
            {
                val lastSaved: Long? = remoteConfig.forNamespace("__internal__").getLong("last_configuration_fetch")
                val frequency: Int? =
                    remoteConfig.forNamespace("__internal__").getInt("configuration_frequency")
                frequency.let { it == null || it != -1 } &&
                    (frequency == 0 ||
                        lastSaved == null ||
                        frequency == null ||
                        (Duration.between(Instant.ofEpochSecond(lastSaved), Instant.now(clock))
                            .toMinutes() >= frequency))
            }
    }
}
