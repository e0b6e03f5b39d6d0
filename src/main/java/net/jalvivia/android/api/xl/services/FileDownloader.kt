/*
 * Downloads a URL through OkHttp, with the call wrapped for Firebase Performance tracing. It
 * streams the response body into a new temp file whose suffix comes from the response MIME type.
 */
package net.jalvivia.android.api.xl.services

import android.webkit.MimeTypeMap
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

class FileDownloader(
    private val okHttpClient: () -> OkHttpClient
) : FacebookService {
    override fun downloadFile(url: String): File {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = FirebasePerfOkHttpClient.execute(okHttpClient().newCall(request))
        // Non-2xx responses are closed and rejected before any file is created.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected HTTP status ${response.code}")
        }

        val fileExtension = response.body?.contentType()
            ?.toString()
            ?.let {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
            }

        // The random UUID prefix keeps names unique. With no content type or no known mapping, the
        // suffix is null and createTempFile falls back to ".tmp".
        val file = File.createTempFile(UUID.randomUUID().toString(), fileExtension?.let { ".$it" })

        response.body?.byteStream()?.use { input ->
            file.outputStream().use { fileOut ->
                input.copyTo(fileOut)
            }
        }
        return file
    }
}
