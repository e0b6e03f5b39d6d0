/*
 * Reads six strings from the "link" namespace of the remote config and maps each key to one
 * AboutLegalLinks field.
 */
package net.jalvivia.android.me.about.legal.repository

import net.jalvivia.android.me.about.legal.core.AboutLegalLinks
import net.jalvivia.android.me.about.legal.core.AboutLegalRepository
import net.jalvivia.remoteconfig.RemoteConfig

class RemoteConfigLegalRepository(
    private val remoteConfig: RemoteConfig
) : AboutLegalRepository {
    override fun fetchLinks(): AboutLegalLinks {
        // Key names differ from field names, e.g. "terms" fills cgu, so renaming either side means
        // updating this mapping.
        return remoteConfig.forNamespace("link").run {
            AboutLegalLinks(
                cgu = getString("terms"),
                safetyTips = getString("safety_tips"),
                impresseum = getString("proof"),
                codeOfConduct = getString("advice"),
                privacyPoliciy = getString("privacy"),
                communityGuidelines = getString("community_guidelines")
            )
        }
    }
}
