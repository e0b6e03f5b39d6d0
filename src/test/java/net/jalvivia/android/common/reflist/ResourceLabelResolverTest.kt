/*
 * Checks that ResourceLabelResolver turns a referential key into a label from the app's resources,
 * and that an unknown key gives null instead of throwing.
 */
package net.jalvivia.android.common.reflist

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceLabelResolverTest {

    @Test
    fun labelsResolveByKeyAndUnknownKeysGiveNull() {
        val resolver = ResourceLabelResolver(RuntimeEnvironment.getApplication().resources)
        // Labels are found for ids starting with F and with M, while vaccine_status, and music
        // through ResourceReferentialLabels, resolve to null.
        assertEquals("Studies", resolver.resolveLabel("F123", "studies"))
        assertEquals("Language", resolver.resolveLabel("M123", "language"))
        assertNull(resolver.resolveLabel("F123", "vaccine_status"))
        assertNull(ResourceReferentialLabels(RuntimeEnvironment.getApplication().resources).resolveLabel("F1", "music"))
    }
}
