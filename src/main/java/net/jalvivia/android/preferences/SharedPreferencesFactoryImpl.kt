package net.jalvivia.android.preferences

import android.content.Context
import android.content.SharedPreferences
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory

/**
 * One private preferences file of the application per name.
 */
class SharedPreferencesFactoryImpl(private val context: Context) : SharedPreferencesFactory {
    override fun getSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
