package net.jalvivia.android.photo.upload

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The camera writes the picture through the app's file provider: the uri it gets is served from the Pictures folder. */
@RunWith(RobolectricTestRunner::class)
class PhotoUriFactoryTest {

    @Test
    fun theCameraUriIsTheFileProvidersAndWritesIntoTheAppsPictures() {
        val app = RuntimeEnvironment.getApplication()
        val uri = PhotoUriFactory.createPhotoUri(app)

        assertEquals("content", uri.scheme)
        assertEquals("net.jalvivia.android.provider", uri.authority)
        app.contentResolver.openOutputStream(uri)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        val written = app.getExternalFilesDir("Pictures")!!.listFiles()!!.single { it.name == uri.lastPathSegment }
        assertArrayEquals(byteArrayOf(1, 2, 3), written.readBytes())
    }
}
