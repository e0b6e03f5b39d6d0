/*
 * Stores one boolean flag, "don't ask", for the photo reminder in SharedPreferences. The
 * preferences object is built lazily from the supplied initializer on first use.
 */
package net.jalvivia.android

import android.content.SharedPreferences

class PhotoReminderPreferences(sharedPreferencesInitializer: () -> SharedPreferences) :
    PhotoReminderStore {

    private val sharedPreferences by lazy(sharedPreferencesInitializer)

    private fun getPreferences() : SharedPreferences {
        return sharedPreferences
    }

    override fun setDontAsk(dontAsk: Boolean) {
        getPreferences()?.edit()?.putBoolean("PhotoReminderDontAsk", dontAsk)?.apply()
    }

    override fun isDontAsk(): Boolean {
        // Returns false if the key has never been written.
        return getPreferences().getBoolean("PhotoReminderDontAsk", false)
    }

    companion object
}
