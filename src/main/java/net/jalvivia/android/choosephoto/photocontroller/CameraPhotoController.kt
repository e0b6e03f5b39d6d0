/*
 * Starts a camera capture from the photo list fragment, asking for camera permission first when it
 * is missing. A tap either captures at once or requests permission. The fragment then passes the
 * permission outcome to handlePermissionResult, which resumes the capture when the first result is
 * granted.
 */
package net.jalvivia.android.choosephoto.photocontroller

import android.content.pm.PackageManager
import timber.log.Timber
import java.io.IOException
import net.jalvivia.android.choosephoto.ImageFileGateway
import net.jalvivia.android.choosephoto.list.ChoosePhotoListFragment
import net.jalvivia.android.choosephoto.permissions.PhotoPermissionManager
import net.jalvivia.android.tracker.AppTracker

class CameraPhotoController(
    private val fragment: ChoosePhotoListFragment,
    private val photoFileManager: ImageFileGateway,
    private val permissionManager: PhotoPermissionManager,
    private val appTracker: AppTracker,
    private val requestCode: Int
) {

    fun onTakePhotoClick() {
        if (permissionManager.hasCameraPermission()) {
            takePhoto()
        } else {
            requestPermission()
        }
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray): Boolean {
        // Results for other request codes return false so the caller can offer them to other
        // handlers; an empty or denied result also returns false.
        if (requestCode != this.requestCode) return false
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            takePhoto()
            return true
        }
        return false
    }

    fun takePhoto() {
        try {
            // A null URI, or an IOException while creating the temporary file, ends the attempt
            // without opening the camera or tracking the tap.
            val photoUri = photoFileManager.createTempImageUri()

            if (photoUri != null) {
                fragment.openCamera(photoUri)
                appTracker.trackEvent(
                    category = "PHOTOS_UPLOAD",
                    action = "AddPhotoFromCamera_tap",
                    label = ""
                )
            }
        } catch (ex: IOException) {
            Timber.tag("CameraPictureController").e(ex)
        }
    }

    fun requestPermission() {
        permissionManager.requestCameraPermission(requestCode)
    }
}
