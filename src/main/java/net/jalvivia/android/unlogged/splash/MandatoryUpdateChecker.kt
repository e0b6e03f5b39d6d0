/*
 * Decides whether the installed version may keep running by comparing its version code with a
 * minimum read from remote config; a missing or non-numeric minimum lets it run.
 */
package net.jalvivia.android.unlogged.splash

import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class MandatoryUpdateChecker(
    private val remoteConfig: RemoteConfig,
    private val currentVersionCode: () -> Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        val lastSupportedVersionString = remoteConfig
            .forNamespace("version")
            .getString("mandatory_update")
        // For example, with a minimum of 42, version code 41 gives false and 42 gives true; a null
        // from either step falls through to true.
        return lastSupportedVersionString
            ?.let {
                try {
                    it.toInt()
                } catch (e: NumberFormatException) {
                    Timber.v(e, "mandatory version not a number: lastSupportedVersionString")
                    null
                }
            }
            ?.let {
                currentVersionCode.invoke() >= it
            } ?: true
    }
}
