/*
 * Tests the upload path's format, size and compression checks, and how the crop view model turns a
 * crop result into a file URI. Native graphics are on, so bitmaps are really encoded and decoded.
 * image writes a PNG of seeded random pixels. Both tests build their view models directly and idle
 * the main looper before reading LiveData.
 */
package net.jalvivia.android.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import org.robolectric.RuntimeEnvironment
import com.canhub.cropper.CropImageView
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.choosephoto.compression.FileImageCompressor
import net.jalvivia.android.choosephoto.compression.toCompressionConfiguration
import net.jalvivia.android.photo.crop.CropViewModel
import net.jalvivia.android.photo.upload.PhotoUploadComponent
import net.jalvivia.android.photo.upload.presentation.UploadState
import net.jalvivia.android.photo.utils.ImageSaver
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoFileTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun image(name: String, width: Int, height: Int): File {
        // Seed 1 gives the same pixels on each run; random pixels compress poorly, so a large
        // image stays big as a PNG.
        val random = Random(1)
        // The high byte is alpha in ARGB_8888, so the or makes each pixel opaque.
        val bitmap = Bitmap.createBitmap(IntArray(width * height) { random.nextInt() or (0xff shl 24) }, width, height, Bitmap.Config.ARGB_8888)
        return folder.newFile(name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    @Test
    fun photoIsCheckedThenCompressedByTheUploadPhotoConfig() {
        val config = InMemoryRemoteConfig().apply {
            // The last assertions read max_filesize 100 as 100 × 1024 bytes and max_definition 400
            // as the longest side allowed.
            save("upload_photo", mapOf("min_definition" to 200, "max_filesize" to 100, "threshold_filesize" to 50,
                "max_definition" to 400, "jpeg_compression" to 0.8))
        }
        val compressor = FileImageCompressor(folder.newFolder("out"), config.forNamespace("upload_photo").toCompressionConfiguration())
        val context = RuntimeEnvironment.getApplication()
        // Unconfined runs the coroutines on the calling thread; the main looper is idled after
        // each upload for what is posted to LiveData.
        val viewModel = PhotoUploadComponent(compressor, config, context.resources, Dispatchers.Unconfined).getViewModel()
        // Returns the latest state after one upload; the state is not reset between calls.
        fun upload(file: File): UploadState? {
            viewModel.uploadPhoto(Uri.fromFile(file), PictureOrigin.LIBRARY)
            ShadowLooper.idleMainLooper()
            return viewModel.liveData.value
        }

        // The .gif name is refused before any size check.
        assertEquals(UploadState.Error(context.getString(R.string.upload_photo_invalid_format)), upload(image("a.gif", 300, 300)))
        // A name with another dot, as a camera roll's "IMG.2024.png": the type is the text after the last dot.
        assertTrue(upload(image("IMG.2024.png", 300, 300)) is UploadState.Success)
        // 300×150 is refused because its height is under min_definition 200, and the message is
        // filled with 200 for both sides.
        assertEquals(UploadState.Error(String.format(context.getString(R.string.upload_photo_too_small), 200, 200)),
            upload(image("small.png", 300, 150)))

        // 1000×800 is over max_definition and, as random PNG pixels, over the file size, so it
        // comes back compressed under a name prefixed "compressed".
        val compressed = upload(image("big.png", 1000, 800)) as UploadState.Success
        // inJustDecodeBounds reads only the size, without decoding the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(compressed.photoFile.path, bounds)
        assertEquals("compressedbig.png", compressed.photoFile.name)
        assertTrue(bounds.outWidth in 1..400 && bounds.outHeight <= 400)
        assertTrue(compressed.photoFile.length() <= 100 * 1024)
    }

    @Test
    fun cropResultBecomesAFileUriForTheUpload() {
        // The view model writes its own files into the temporary folder's root.
        val viewModel = CropViewModel(ImageSaver(), folder.root)
        val cropped = image("cropped.jpg", 10, 10)
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Only the URI and the error vary between calls; the rest of the crop result stays fixed.
        fun result(uri: Uri?, error: Exception? = null) =
            CropImageView.CropResult(bitmap, null, bitmap, uri, error, FloatArray(8), Rect(), Rect(), 0, 1)

        // With a URI, that file becomes the cropped image.
        viewModel.handleCropResult(result(Uri.fromFile(cropped)), PictureOrigin.CAMERA)
        ShadowLooper.idleMainLooper()
        assertEquals(cropped, viewModel.croppedImage.value!!.path!!.toUri().toFile())

        // With no URI, the bitmap is saved as tmp_cropped_picture.jpg in the folder and that file
        // is used.
        viewModel.handleCropResult(result(null), PictureOrigin.CAMERA)
        ShadowLooper.idleMainLooper()
        assertEquals(File(folder.root, "tmp_cropped_picture.jpg"), viewModel.croppedImage.value!!.path!!.toUri().toFile())

        // With an error, its message becomes errorMessage.
        viewModel.handleCropResult(result(null, Exception("out of memory")), PictureOrigin.CAMERA)
        ShadowLooper.idleMainLooper()
        assertEquals("out of memory", viewModel.errorMessage.value)
    }
}
