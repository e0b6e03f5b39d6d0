/*
 * Decides whether and how much to downscale an image file, and writes a JPEG copy into dir.
 * compress reads the file length and pixel bounds. It returns the source unchanged when the file
 * is both under the threshold size and of a supported type. Otherwise it takes the smaller of a
 * definition-based scale and a size-based scale and hands it to ImageCompressor.compressToFile. A
 * null result from that call is logged as an out-of-memory failure and returned to the caller.
 */
package net.jalvivia.android.choosephoto.compression

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import timber.log.Timber

class FileImageCompressor(val dir: File, val configuration: ImageCompressor2.Configuration) : ImageCompressor2 {

    companion object {
        /**
         * Labels indexed by the power of 1024 that formatFileSize picks.
         */
        val UNITS = arrayOf("B","KB","MB","GB","TB")
    }

    @Throws(IOException::class)
    @SuppressLint("BinaryOperationInTimber")
    override fun compress(source: File): File? {

        logImageInfo(source, "original")

        // Both checks must pass, so a small file with another known type is still re-encoded as
        // JPEG.
        if (isSmallFile(source) && isSupportedMimeType(source)) {
            Timber.tag("Photo").d("No compression")
            return source
        }

        val scaleByDefinition = calculateDefinitionScale(source)
        val scaleByFileSize = calculateFileSizeScale(source)
        // Example: a 4000-pixel side with maxDefinition 2000 gives 0.5, and a 3 MB file with a 1
        // MB limit gives about 0.577, so the scale is 0.5. The scale can exceed 1 when the image
        // is smaller than maxDefinition and the file is under the limit.
        val scale = if (scaleByFileSize == null) scaleByDefinition else min(scaleByFileSize, scaleByDefinition)

        Timber.tag("Photo").d("scale: $scale, scaleByDefinition:$scaleByDefinition, scaleByFileSize:$scaleByFileSize")

        // The output goes to dir with "compressed" prefixed to the source file name.
        val image = ImageCompressor.compressToFile(
                source,
                dir.path + File.separator + "compressed" + source.name,
                Bitmap.CompressFormat.JPEG,
                configuration.compression,
                scale
        )

        image?.let { logImageInfo(it, "compressed") }

        if (image == null)
            Timber.tag("Photo").e("Caught OutOfMemoryError when rescaling image: [${source.path}], File Size: ${formatFileSize(source.length())}, configuration: ${configuration}")

        return image
    }

    private fun formatFileSize(n: Long): String {
        if (n <= 0) return "0"
        // i is the base-1024 exponent. For 1536000 bytes the ratio is about 2.06, so i is 2 and
        // the text is "1.5 MB".
        val i = floor(log10(n.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(n / 1024.0.pow(i.toDouble())) + " " + UNITS[i]
    }

    private fun logImageInfo(file: File, sourceName: String) {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds, decodeFile fills only outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        Timber.tag("Photo").d("Image $sourceName height=${options.outHeight}, width=${options.outWidth}, length=${formatFileSize(file.length())}")
    }

    private fun calculateDefinitionScale(file: File): Float {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        // The longer side decides, so portrait and landscape images are limited alike.
        val sourceImageDefinition = max(options.outHeight, options.outWidth)
        return configuration.maxDefinition.toFloat() / sourceImageDefinition
    }

    private fun calculateFileSizeScale(file: File): Float? {
        return if (file.length() > configuration.maxFileSize)
            // The byte ratio is spread over both sides, so its square root is the per-side scale:
            // a 1 MB limit over a 4 MB file gives sqrt(0.25), which is 0.5.
            sqrt(configuration.maxFileSize.toFloat() / file.length())
        else
            null
    }

    private fun isSmallFile(file: File): Boolean{
        // This is a strict comparison, so a file exactly at the threshold is still compressed.
        return file.length() < configuration.thresholdFileSize
    }

    private fun isSupportedMimeType(file: File): Boolean{
        val supportedMimeTypes = listOf("image/png", "image/jpeg")
        val extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        // An extension with no known MIME type, including an empty one, counts as supported.
        return extension == null || supportedMimeTypes.contains(extension)
    }
}
