/*
 * Implements InstallReferrerStorage on SharedPreferences from the supplied initializer, keeping
 * the referrer under "install_referrer" and the flag under "sent".
 */
package net.jalvivia.android.common.install.referrer

import android.content.SharedPreferences
import net.jalvivia.android.sharedPreferences.booleanPreference
import net.jalvivia.android.sharedPreferences.stringPreference

class InstallReferrerStore(
        sharedPreferencesInitializer: () -> SharedPreferences
) : InstallReferrerStorage {

    private val sharedPreferences by lazy(sharedPreferencesInitializer)

    override var installReferrer by sharedPreferences.stringPreference("install_referrer")

    override var sent by sharedPreferences.booleanPreference("sent")

}
