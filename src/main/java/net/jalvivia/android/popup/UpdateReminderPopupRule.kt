/*
 * Shows an update dialog when the remote last_update code in the version namespace exceeds the
 * installed version code, unless the user chose not to be asked.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.FragmentManager
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class UpdateReminderPopupRule(
    private val remoteConfig: RemoteConfig,
    private val state: ReminderState,
    private val appVersion: AppVersionProvider
) : PopupRule {

    private var dialogTag = "UPDATE_AVAILABLE_DIALOG_TAG"

    override fun isEligible(): Boolean {
        // An unset flag (null) still allows the reminder; only a stored true blocks it.
        val shouldReminder = state.getDoNotAsk() != true

        return shouldReminder && isUpdateAvailable()
    }

    override fun show(fragmentManager: FragmentManager) {
        UpdateDialogFragment()
            .also {
                it.showDialogFragment(fragmentManager, dialogTag)
            }
    }

    private fun getLastUpdateCode(): Int? {
        val value = remoteConfig.forNamespace("version").getString("last_update")

        return try {
            // A value like "4.2" throws, is logged and yields null, so no popup appears.
            value?.toInt()
        } catch (exception: NumberFormatException) {
            Timber.tag("UpdateReminderPopupRule").e(exception)

            null
        }
    }

    private fun isUpdateAvailable(): Boolean {
        val lastVersion = getLastUpdateCode()
        val currentVersionCode = appVersion.getVersionCode()

        // Example: installed 40 with remote 42 is eligible; 42 with 42, or either value missing,
        // is not.
        return lastVersion != null &&
                currentVersionCode != null &&
                currentVersionCode < lastVersion
    }
}
