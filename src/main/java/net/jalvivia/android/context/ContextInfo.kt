/*
 * Context extensions that read the debuggable flag and the version info of the app's own package.
 * The version lookups log and return null if the package is not found.
 */
package net.jalvivia.android.context

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageManager.NameNotFoundException
import timber.log.Timber

  /**
   * Masks applicationInfo.flags with FLAG_DEBUGGABLE, so any non-zero result means the bit is set.
   */
  fun Context.isDebuggable(): Boolean = 0 != applicationInfo.flags and FLAG_DEBUGGABLE

fun Context.getVersionCode(): Int? {
    return try {
      packageManager.getPackageInfo(packageName, 0).versionCode
    }
    catch (ex: NameNotFoundException) {
      Timber.e(ex)
      null
    }
  }

/**
 * Same lookup and fallback as getVersionCode.
 */
fun Context.getVersionName(): String? {
    return try {
      packageManager.getPackageInfo(packageName, 0).versionName
    }
    catch (ex: NameNotFoundException) {
      Timber.e(ex)
      null
    }
  }
