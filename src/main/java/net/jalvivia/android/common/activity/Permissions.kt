/*
 * Activity extensions for runtime permissions. requestPermissionOrRun runs the action at once when
 * hasPermission is true and otherwise hands over to requestPermissionWithRationale, which first
 * shows a dialog when the system says a rationale should be shown. The answer to a request arrives
 * later in the activity's permission result callback with requestCode, so nothing here runs the
 * action after a grant.
 */
@file:JvmName("PermissionsKt")

package net.jalvivia.android.common.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import net.jalvivia.android.app.screen.activities.base.BaseActivity

/**
 * Returns true if the given permission is granted, false otherwise.
 */
public fun Activity.hasPermission(permissionName: String): Boolean =
    ContextCompat.checkSelfPermission(this, permissionName) == PackageManager.PERMISSION_GRANTED

/**
 * Runs the given "action" if the target permission is granted, otherwise requests the permission.
 */
public fun Activity.requestPermissionOrRun(
    permissionName: String,
    requestCode: Int,
    @StringRes rationaleStringRes: Int,
    action: () -> Unit
) {
    if (hasPermission(permissionName)) {
        action()
    } else {
        requestPermissionWithRationale(permissionName, requestCode, rationaleStringRes)
    }
}

/**
 * A BaseActivity answers with its currentIntent, and any other activity with intent.
 */
public val Activity.activityIntent: Intent?
    get() = if (this is BaseActivity) currentIntent else intent

public fun Activity.requestPermissionWithRationale(
    permissionName: String,
    requestCode: Int,
    @StringRes rationaleStringRes: Int
) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
        AlertDialog.Builder(this).apply {
            setTitle(rationaleStringRes)
            // The dialog has only a positive button, so closing it any other way requests nothing.
            setPositiveButton(android.R.string.ok) { _, _ ->
                ActivityCompat.requestPermissions(this@requestPermissionWithRationale, arrayOf(permissionName), requestCode)
            }
            create().show()
        }
    } else {
        ActivityCompat.requestPermissions(this, arrayOf(permissionName), requestCode)
    }
}
