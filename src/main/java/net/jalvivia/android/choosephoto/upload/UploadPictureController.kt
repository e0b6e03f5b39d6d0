/*
 * uploadPicture loads the picked uri through the file gateway, reads a minimum definition from the
 * upload_photo remote config namespace, and either reports a too-small error or starts
 * UploadPictureService with the file, the PORTRAIT type, the origin and the feature name. The
 * service's progress comes back as broadcasts, which the receiver turns into listener calls. start
 * registers that receiver and stop unregisters it, so each stop needs an earlier start. A load
 * failure goes to onLoadError, which chooses between asking for the storage permission and showing
 * the general error.
 */
package net.jalvivia.android.choosephoto.upload

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.choosephoto.ImageFileGateway
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.photo.R
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Prepares a picked picture (copy, compression, minimum size from the upload_photo section),
 * hands it to UploadPictureService and, between start and stop, reports the service's broadcasts.
 */
class UploadPictureController(
    private val listener: UploadListener,
    private val context: Context,
    private val fileGateway: ImageFileGateway,
    private val remoteConfig: RemoteConfig,
    private val featureName: String
) {

    /**
     * Only the actions added in start reach it; a null intent or any other action does nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                UploadPictureService.UPLOAD_START -> listener.onUploadStarted()
                UploadPictureService.ACTION_UPLOAD_FINISH -> listener.onUploadFinished()
                UploadPictureService.UPLOAD_ERROR -> listener.showGeneralError()
            }
        }
    }

    fun start() {
        val filter = IntentFilter().apply {
            addAction(UploadPictureService.UPLOAD_START)
            addAction(UploadPictureService.ACTION_UPLOAD_FINISH)
            addAction(UploadPictureService.UPLOAD_ERROR)
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun stop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(receiver)
    }

    fun uploadPicture(uri: Uri, origin: PictureOrigin) {
        fileGateway.loadFile(uri, { onLoadError(origin) }) { file ->
            val minDefinition = remoteConfig.forNamespace("upload_photo").getLong("min_definition")?.toInt() ?: 0
            if (fileGateway.isSmallerThan(file, minDefinition)) {
                // The minimum fills both format arguments, so with 600 the message receives 600
                // and 600.
                listener.showError(context.getString(R.string.upload_photo_too_small, minDefinition, minDefinition))
            } else {
                context.startService(
                    Intent(context, UploadPictureService::class.java)
                        .putExtra(UploadPictureService.FEATURE_NAME, featureName)
                        .putExtra(UploadPictureService.PICTURE_FILE, file)
                        .putExtra(UploadPictureService.PICTURE_TYPE, PictureType.PORTRAIT)
                        .putExtra(UploadPictureService.PICTURE_ORIGIN, origin)
                )
            }
        }
    }

    private fun onLoadError(origin: PictureOrigin) {
        val canReadLibrary = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        // Any origin other than LIBRARY, or a granted permission, gets the general error instead.
        if (origin == PictureOrigin.LIBRARY && !canReadLibrary) {
            listener.onStoragePermissionRequired()
        } else {
            listener.showGeneralError()
        }
    }
}
