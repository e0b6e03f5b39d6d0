/*
 * Checks and requests the camera and storage-read permissions for the photo list fragment. The has
 * methods read the fragment's context. The request methods first let the fragment show a rationale
 * when the system asks for one, then request through the fragment so the result comes back to it
 * with the given request code.
 */
package net.jalvivia.android.choosephoto.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import net.jalvivia.android.choosephoto.list.ChoosePhotoListFragment

class PhotoPermissionManager(private val fragment: ChoosePhotoListFragment) {

    fun hasCameraPermission(): Boolean {
        // A fragment that is not attached has no context, so the check reports false instead of
        // failing.
        val context = fragment.context ?: return false
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasStoragePermission(): Boolean {
        val context = fragment.context ?: return false
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestCameraPermission(requestCode: Int) {
        // When a rationale is due, the request goes out only after the fragment's rationale
        // callback runs.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            fragment.showCameraRationale {
                fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
            }
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
        }
    }

    fun requestStoragePermission(requestCode: Int) {
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            fragment.showGalleryRationale {
                fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
            }
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        }
    }
}
