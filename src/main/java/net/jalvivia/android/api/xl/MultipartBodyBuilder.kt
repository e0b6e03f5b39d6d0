/*
 * Builds a multipart/form-data body one part at a time through chained addFile and addField calls,
 * followed by build(). File parts carry a Content-Disposition with the file's name and a content
 * type guessed from the file. Field parts are sent as text/plain.
 */
package net.jalvivia.android.api.xl

import android.os.Build
import android.webkit.MimeTypeMap
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.nio.file.Files

class MultipartBodyBuilder {

    /**
     * The boundary is "multipart" followed by the current millisecond clock. It is fixed when the
     * builder is created and shared by all of its parts.
     */
    private val multipartBuilder: MultipartBody.Builder =
        MultipartBody.Builder("multipart${System.currentTimeMillis()}").setType(MultipartBody.FORM)

    fun addFile(name: String, file: File): MultipartBodyBuilder {
        val contentTypeHeader = Headers.headersOf("Content-Disposition", "form-data; name=\"$name\"; filename=\"${file.name}\"")
        // When no type can be guessed, this is null and the file part is sent without a
        // Content-Type.
        val contentType = guessMimeType(file)?.toMediaTypeOrNull()
        return apply { multipartBuilder.addPart(contentTypeHeader, file.asRequestBody(contentType)) }
    }
    
    fun addField(name: String, value: String): MultipartBodyBuilder {
        val contentTypeHeader = Headers.headersOf("Content-Disposition", "form-data; name=\"$name\"")
        val contentType = "text/plain".toMediaTypeOrNull()
        return apply { multipartBuilder.addPart(contentTypeHeader, value.toRequestBody(contentType)) }
    }

    fun build(): MultipartBody = multipartBuilder.build()

    /**
     * @param file the file for which the mime type should be detected
     * @return the guessed mime type or null if no matching type could be found
     */
    private fun guessMimeType(file: File): String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From API 26 onward the type comes from the installed file type detectors and may be
        // null.
        Files.probeContentType(file.toPath())
    } else {
        // Before API 26 the extension is taken from the absolute path, e.g. "photo.jpg" gives
        // "jpg", which MimeTypeMap maps to "image/jpeg".
        MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)?.mimeTypeFromExtension()
    }

    private fun String.mimeTypeFromExtension(): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
}
