/*
 * Wraps two SharedPreferences in SecurePreferences: the fixed "preferencesSecure" file as the
 * encrypted part and the named file as the normal part.
 */
@file:JvmName("PreferencesFactory")

package net.jalvivia.android.app.managers

import android.content.SharedPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.preferences.SecurePreferences

fun SharedPreferencesFactory.createPreferences(name: String): SharedPreferences =
    SecurePreferences(
        encryptedPreferences = getSharedPreferences("preferencesSecure"),
        normalPreferences = getSharedPreferences(name)
    )
