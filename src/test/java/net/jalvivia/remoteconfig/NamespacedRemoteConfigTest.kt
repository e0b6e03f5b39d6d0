/*
 * Checks NamespacedRemoteConfig built over an InMemoryRemoteConfig and the Robolectric application
 * context. replace sets defaults per namespace, save sets overrides that win over them, and
 * forNamespace gives a reader with typed getters. Each test starts from a fresh store.
 */
package net.jalvivia.remoteconfig

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NamespacedRemoteConfigTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each call makes a new InMemoryRemoteConfig, so between stores only what is kept through the
     * context carries over.
     */
    private fun store() = NamespacedRemoteConfig(InMemoryRemoteConfig(), context)

    @Test
    fun savedOverridesWinOverDefaultsPerNamespaceAndPersist() {
        val config = store()
        config.replace("feature-flip", mapOf("chat" to false, "limit" to 10, "label" to "default"))
        // The "25" override is a string, yet getInt gives 25 and getLong 25L, so the getters parse
        // strings.
        config.save("feature-flip", mapOf("chat" to true, "limit" to "25"))

        val reader = config.forNamespace("feature-flip")
        assertEquals(true, reader.getBoolean("chat"))
        assertEquals(25, reader.getInt("limit"))
        assertEquals("default", reader.getString("label"))
        // Namespaces are separate: a key saved under feature-flip reads as null under other.
        assertNull(config.forNamespace("other").get("chat"))

        // A new store over the same context reads the saved overrides back.
        assertEquals(25L, store().forNamespace("feature-flip").getLong("limit"))
    }

    @Test
    fun aLaterSaveDropsKeysItLeavesOutAndDefaultsComeBack() {
        val config = store()
        config.replace("upload_photo", mapOf("max_filesize" to 5))
        config.save("upload_photo", mapOf("max_filesize" to 8, "jpeg_compression" to 90))
        // This save leaves out max_filesize and sets jpeg_compression to null, so both overrides
        // go and max_filesize falls back to its default of 5.
        config.save("upload_photo", mapOf("jpeg_compression" to null))

        val reader = config.forNamespace("upload_photo")
        assertEquals(5, reader.getInt("max_filesize"))
        assertNull(reader.get("jpeg_compression"))
        // all merges defaults with overrides and keeps no entry for the dropped jpeg_compression
        // key.
        assertEquals(mapOf<String, Any?>("max_filesize" to 5), reader.all)
    }

    @Test
    fun unparsableValuesReadAsNull() {
        val config = store()
        config.save("ads", mapOf("frequency" to "often"))
        // The text "often" is not a number, so getInt and getFloat give null rather than throwing.
        assertNull(config.forNamespace("ads").getInt("frequency"))
        assertNull(config.forNamespace("ads").getFloat("frequency"))
    }
}
