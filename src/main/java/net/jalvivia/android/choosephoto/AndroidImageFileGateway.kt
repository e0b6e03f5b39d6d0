/*
 * Turns image Uris into local files for the photo picker. It makes an empty temp file to receive a
 * camera shot, and it copies a chosen image into a temp file that ImageCompressor2 then shrinks.
 * loadFile runs the copy on the worker executor and reports the result through its callbacks on
 * that same thread; only the compression-failure toast is posted to the ui executor. getMimeType
 * and probeMimeType pick the temp file's extension, copyStream and closeQuietly move the bytes,
 * and isSmallerThan reads only an image's bounds.
 */
package net.jalvivia.android.choosephoto

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toFile

import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.photo.PhotoStrings

import timber.log.Timber

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

class AndroidImageFileGateway(
    private val context: Context,
    private val imageCompressor: ImageCompressor2,
    private val contentResolver: ContentResolver,
    private val worker: Executor,
    private val ui: Executor
) : ImageFileGateway {

    companion object {
        /**
         * Buffer of 2048 bytes that copyStream fills on each read.
         */
        private const val DEFAULT_BUFFER_SIZE = 1024 * 2
    }

    /**
     * Create empty temp file to get the destination Uri
     */
    override fun createTempImageUri(): Uri? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.FRANCE).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        //Context.getExternalFilesDir allow sdcard access
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // When getExternalFilesDir returns null, createTempFile falls back to the default temp
        // directory; the file stays on disk whether or not a Uri is built for it.
        val tempPictureFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        return try {
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and up the file is shared through FileProvider, whose authority must
                // be the package name plus ".provider"; it throws IllegalArgumentException for a
                // file outside the provider's configured paths, which yields null.
                FileProvider.getUriForFile(context, "${context.packageName}.provider", tempPictureFile)
            } else {
                Uri.fromFile(tempPictureFile)
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            null
        }
    }

    override fun loadFile(imageUri: Uri, onError: () -> Unit, onFile: (File) -> Unit) {
        // Both the copy and the callbacks run on the worker thread, so callers must switch threads
        // themselves before touching views.
        worker.execute {
            val sourcePictureFile = copyToCompressedTempFile(imageUri)
            if (sourcePictureFile == null) {
                onError()
            } else {
                onFile(sourcePictureFile)
            }
        }
    }

    override fun isSmallerThan(picture: File, size: Int): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val path: String = picture.absolutePath
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options)
        val height = options.outHeight
        val width = options.outWidth
        // Compares the shorter side: an 800x600 image with size 640 gives 600 < 640, so true.
        return height.coerceAtMost(width) < size
    }

    private fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun copyStream(outputStream: FileOutputStream, inputStream: InputStream?) {
        if (inputStream != null) {
            val mBuffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var size = 0
            // The first pass writes zero bytes, and each later pass writes what the previous read
            // returned; the loop stops once read returns -1, so -1 never reaches write. A null
            // stream leaves the file empty.
            while (size != -1) {
                outputStream.write(mBuffer, 0, size)
                size = inputStream.read(mBuffer, 0, DEFAULT_BUFFER_SIZE)
            }
            outputStream.flush()
        }
    }

    private fun getMimeType(uri: Uri): String? {
        return try {
            when (uri.scheme) {
                null -> null
                ContentResolver.SCHEME_FILE -> probeMimeType(uri.toFile())
                ContentResolver.SCHEME_CONTENT -> {
                    var mimeType: String? = null
                    // Only the MIME_TYPE column of the first row is read; a null cursor or an
                    // empty result gives null.
                    context.contentResolver.query(
                        uri,
                        arrayOf(MediaStore.Images.Media.MIME_TYPE),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        mimeType = if (cursor.moveToNext()) cursor.getString(0) else null
                    }
                    mimeType
                }
                else -> null
            }
        } catch (t: Throwable) {
            // Any failure during the lookup is logged and treated as an unknown type.
            Timber.tag("Photo").e(t)
            null
        }
    }

    private fun probeMimeType(file: File): String? =
        if (Build.VERSION.SDK_INT >= 26) {
            Files.probeContentType(file.toPath())
        } else {
            // Below API 26 the type is guessed from the path's extension alone, so a path without
            // one gives null.
            MimeTypeMap.getFileExtensionFromUrl(file.path)?.let {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
        }

    // Copies the content of uri into a temp file and returns its compressed version,
    // or null when the copy or the compression failed
    private fun copyToCompressedTempFile(uri: Uri): File? {
        var tempDestFileOutputStream: FileOutputStream? = null
        var sourceInputStream: InputStream? = null
        try {
            val mimeType = getMimeType(uri)
            val extension = mimeType?.let {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
            }
            val randomTempFileName = UUID.randomUUID().toString()

            // A null extension makes createTempFile use its default ".tmp" suffix.
            val originalPictureFile =
                File.createTempFile(randomTempFileName, extension?.let { ".$extension" })
            sourceInputStream = contentResolver.openInputStream(uri)
            tempDestFileOutputStream = FileOutputStream(originalPictureFile)
            copyStream(tempDestFileOutputStream, sourceInputStream)

            // Both streams are closed before compression so the compressor reads the complete
            // file.
            closeQuietly(tempDestFileOutputStream)
            if (sourceInputStream != null) {
                closeQuietly(sourceInputStream)
            }

            val compressedPicture = imageCompressor.compress(originalPictureFile)
            // The original is kept only when the compressor returns that same file; a new file or
            // null both delete it.
            if (compressedPicture != originalPictureFile) {
                originalPictureFile.delete()
            }
            if (null == compressedPicture) {
                // Toast is posted through the ui executor because this code runs on the worker;
                // loadFile then treats the returned null as an error.
                ui.execute {
                    Toast.makeText(context, PhotoStrings.compressionError, Toast.LENGTH_SHORT)
                        .show()
                }
                Timber.tag("CompressPhoto").e("oom compressing photo")

            }
            return compressedPicture
        } catch (e: IOException) {
            // Each handler closes whichever stream was opened before the failure and returns null;
            // a temp file already created is left in place.
            Timber.e(e)
            tempDestFileOutputStream?.let { closeQuietly(it) }
            sourceInputStream?.let { closeQuietly(it) }
            return null
        } catch (e: SecurityException) {
            Timber.e(e)
            tempDestFileOutputStream?.let { closeQuietly(it) }
            sourceInputStream?.let { closeQuietly(it) }
            return null
        } catch (e: IllegalStateException) {
            Timber.e(e)
            tempDestFileOutputStream?.let { closeQuietly(it) }
            sourceInputStream?.let { closeQuietly(it) }
            return null
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            tempDestFileOutputStream?.let { closeQuietly(it) }
            sourceInputStream?.let { closeQuietly(it) }
            return null
        }
    }
}
