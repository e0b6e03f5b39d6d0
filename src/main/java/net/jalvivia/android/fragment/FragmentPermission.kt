/*
 * Fragment extensions for runtime permissions. The four-argument request runs the callback at once
 * when the permission is already held. Otherwise it asks for the permission, first showing a
 * dialog titled with the description when a rationale is due. Results arrive through the
 * fragment's own permission-result callback under requestCode.
 */
package net.jalvivia.android.fragment

import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment

fun Fragment.requestPermissionForResult(
        permission: String,
        requestCode: Int,
        permissionDescription: Int,
        afterPermissionGranted: () -> Unit
) {
    // A null result, which occurs when the fragment has no context, means neither the callback nor
    // a request happens.
    checkPermission(permission)?.let { isPermissionGranted ->
        if (isPermissionGranted) {
            afterPermissionGranted()
        }
        else {
            requestPermissionForResult(permission, requestCode, permissionDescription)
        }
    }
}

fun Fragment.checkPermission(permission: String): Boolean? {
    return context?.let {
        androidx.core.content.ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
    }
}

fun Fragment.requestPermissionForResult(
        permission: String,
        requestCode: Int,
        permissionDescription: Int
) {
    if (shouldShowRequestPermissionRationale(permission)) {
        AlertDialog.Builder(context)
                .setTitle(permissionDescription)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissions(arrayOf(permission), requestCode)
                }
                .create().show()
    }
    else {
        requestPermissions(arrayOf(permission), requestCode)
    }
}
