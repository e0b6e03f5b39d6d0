/*
 * Feeds the legal screen's interactor a remote configuration holding only a link section, and
 * checks the one state its presenter emits. execute runs synchronously here: the presenter's
 * callback adds to the list, which is read straight after.
 */
package net.jalvivia.android.me.about.legal

import net.jalvivia.android.me.about.legal.core.AboutLegalInteractor
import net.jalvivia.android.me.about.legal.presentation.AboutLegalViewPresenter
import net.jalvivia.android.me.about.legal.presentation.LegalLinksState
import net.jalvivia.android.me.about.legal.repository.RemoteConfigLegalRepository
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutLegalJobTest {

    @Test
    fun `the legal links come from the remote configuration's link section`() {
        val config = InMemoryRemoteConfig().apply {
            save("link", mapOf("terms" to "https://legal.test/terms", "privacy" to "https://legal.test/privacy", "advice" to "https://legal.test/conduct"))
        }
        val states = mutableListOf<LegalLinksState>()
        AboutLegalInteractor(
            RemoteConfigLegalRepository(config),
            AboutLegalViewPresenter({ states += it }, RuntimeEnvironment.getApplication().resources)
        ).execute()
        // single fails unless exactly one state was emitted. The terms, privacy and advice keys
        // fill the cgu, privacy policy and code-of-conduct links; safety tips and consent have no
        // key, so their subtitles stay null.
        val links = states.single() as LegalLinksState.Success
        assertEquals("https://legal.test/terms", links.cgu.subtitle)
        assertEquals("https://legal.test/privacy", links.privacyPoliciy.subtitle)
        assertEquals("https://legal.test/conduct", links.codeOfConduct.subtitle)
        assertNull(links.safetyTips.subtitle)
        assertNull(links.consent.subtitle)
    }
}
