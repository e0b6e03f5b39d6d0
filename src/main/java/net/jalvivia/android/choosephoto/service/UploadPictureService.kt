/*
 * Uploads one picture file per intent in the background and reports the outcome by broadcast and
 * tracker event. Dependencies are fetched in onCreate, which runs before any intent is handled.
 * Each intent becomes a PhotoRequest and an UPLOAD_START broadcast goes out. After the upload,
 * either ACTION_UPLOAD_FINISH or UPLOAD_ERROR is broadcast along with a matching tracker event.
 */
package net.jalvivia.android.choosephoto.service

import android.app.IntentService
import android.content.Intent
import timber.log.Timber
import java.io.File
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.tracker.AppTracker

class UploadPictureService : IntentService(UploadPictureService::class.java.name) {
    private lateinit var picturesService: PictureService
    private lateinit var tracker: PhotoUploadTracker

    override fun onCreate() {
        super.onCreate()
        picturesService = DependencyRegistry.get(ServiceFactory::class.java).get(PictureService::class.java)
        tracker = PhotoUploadTracker(DependencyRegistry.get(AppTracker::class.java))
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // Each extra must be present with the expected type, otherwise the cast throws before the
        // start broadcast is sent.
        val request = PhotoRequest(
            intent.getStringExtra(FEATURE_NAME) as String,
            intent.getSerializableExtra(PICTURE_FILE) as File,
            intent.getSerializableExtra(PICTURE_TYPE) as PictureType,
            intent.getSerializableExtra(PICTURE_ORIGIN) as PictureOrigin
        )
        notifyUploadStart()
        try {
            val response = picturesService.uploadPicture(request.file, request.pictureType, request.pictureOrigin)
            if (response.isSuccessful) {
                notifyUploadSuccess(request)
            } else {
                val exception = PhotoException(response.throwable, request)
                // The first API error code wins, as "api_error_<code>"; with no API error the HTTP
                // code is used, so a 500 with an empty error list yields "api_error_code_500".
                val apiErrorCode: String? =
                    response.errors?.errors?.firstOrNull()?.code?.let { "api_error_$it" }
                val fixedCode = "api_error_code_" + response.code
                notifyUploadError(exception, apiErrorCode ?: fixedCode)
            }
        } catch (ex: XlException) {
            // An XlException thrown by the upload is reported with the fixed reason
            // "api_exception".
            notifyUploadError(PhotoException(ex, request), "api_exception")
        }
    }

    fun notifyUploadStart() {
        sendBroadcast(Intent(UPLOAD_START))
    }

    fun notifyUploadSuccess(request: PhotoRequest) {
        val intent = Intent(ACTION_UPLOAD_FINISH)
        sendBroadcast(intent)

        tracker.trackUploadSuccess(request.featureName, request.file.length(), request.pictureOrigin)
    }

    /**
     * The reason string s becomes the outcome part of the tracker label, in place of "ok".
     */
    fun notifyUploadError(exception: PhotoException, s: String) {
        Timber.tag("Photo").e(exception)

        val intent = Intent(UPLOAD_ERROR)
        sendBroadcast(intent)

        tracker.trackUploadError(
            exception.request.featureName, exception.request.file.length(), exception.request.pictureOrigin, s
        )
    }

    data class PhotoRequest(
        val featureName: String,
        val file: File,
        val pictureType: PictureType,
        val pictureOrigin: PictureOrigin
    )

    /**
     * The message names the file path, type and origin, and the cause may be null when the
     * response carried no throwable.
     */
    class PhotoException(throwable: Throwable?, val request: PhotoRequest) : Throwable(
        "Cannot upload photo: file=" + request.file.absolutePath + ", type=" + request.pictureType + ", origin=" + request.pictureOrigin,
        throwable
    )

    /**
     * The three action strings are the broadcasts that listeners receive, and the four keys name
     * the intent extras read in onHandleIntent.
     */
    companion object {
        const val UPLOAD_START = "CameraPictureController.UPLOAD_START"
        const val ACTION_UPLOAD_FINISH = "CameraPictureController.ACTION_UPLOAD_FINISH"
        const val UPLOAD_ERROR = "CameraPictureController.UPLOAD_ERROR"
        const val FEATURE_NAME = "feature_name"
        const val PICTURE_FILE = "picture_file"
        const val PICTURE_TYPE = "picture_type"
        const val PICTURE_ORIGIN = "picture_origin"
    }
}
