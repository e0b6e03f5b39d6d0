/*
 * Opens the gallery picker from the photo list fragment, records the tap, and handles the storage
 * permission flow. requestPermission asks only when storage access is missing. A granted result
 * for this controller's request code uploads the library picture and records the same tap event.
 */
package net.jalvivia.android.choosephoto.photocontroller

import android.content.pm.PackageManager
import net.jalvivia.android.choosephoto.list.ChoosePhotoListFragment
import net.jalvivia.android.choosephoto.permissions.PhotoPermissionManager
import net.jalvivia.android.tracker.AppTracker

class PicturesPhotoController(
    private val fragment: ChoosePhotoListFragment,
    private val appTracker: AppTracker,
    private val permissionManager: PhotoPermissionManager,
    private val requestCode: Int
) {

    fun onPicturesClick() {
        fragment.openGalleryPicker()
        appTracker.trackEvent(
            category = "PHOTOS_UPLOAD",
            action = "AddPhotoFromPictures_tap",
            label = ""
        )
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray): Boolean {
        // Any other request code, an empty result array or a denied first result returns false and
        // triggers no upload.
        if (requestCode != this.requestCode) return false
        if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
            fragment.uploadLibraryPicture()
            appTracker.trackEvent(
                category = "PHOTOS_UPLOAD",
                action = "AddPhotoFromPictures_tap",
                label = ""
            )
            return true
        }
        return false
    }

    fun requestPermission() {
        if (!permissionManager.hasStoragePermission()) {
            permissionManager.requestStoragePermission(requestCode)
        }
    }
}
