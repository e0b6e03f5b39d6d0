/*
 * Prompts a member with no pictures to add a photo, unless the stored don't-ask flag is set. The
 * eligibility check calls the members service synchronously on whatever thread runs isEligible.
 * Failures it recognizes become a null member, which makes the rule ineligible. show adds a fresh
 * AddPhotoDialog under a fixed tag.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.PhotoReminderStore
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.ui.AddPhotoDialog
import timber.log.Timber

class PhotoReminderPopupRule(
    private val membersService: MembersService,
    private val photoReminderState: PhotoReminderStore
) : PopupRule {

    private var dialogTag: String = "PHOTO_REMINDER_DIALOG_TAG"

    override fun isEligible(): Boolean {
        // Checking the flag first skips the network request for opted-out members.
        return if (!photoReminderState.isDontAsk()) {
            fetchMember()?.isPhotoReminderDue() == true
        } else {
            false
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        createDialog().showDialogFragment(fragmentManager, dialogTag)
    }

    fun createDialog(): DialogFragment {
        return AddPhotoDialog.create()
    }

    private fun fetchMember(): Member? {
        return try {
            val response = try {
                membersService.getMembers()
            } catch (e: XlException) {
                // Only XlException is wrapped here; other exceptions from getMembers are not
                // caught by this method.
                throw IllegalStateException("Network error", e)
            }
            if (response.isSuccessful) {
                try {
                    // A null body's exception is itself caught just below and rewrapped as a
                    // parsing error, with the original as cause.
                    val body = response.body ?: throw IllegalStateException("Body is null", response.throwable)
                    body.member
                } catch (throwable: Throwable) {
                    throw IllegalStateException("Parsing error", throwable)
                }
            } else {
                throw IllegalStateException(
                    "Request not successful (${response.code})",
                    response.throwable
                )
            }
        } catch (e: java.lang.IllegalStateException) {
            // Every wrapped failure ends here, logged at verbose level, and yields null.
            Timber.v(e, "member me not found ")
            null
        }
    }
}

/** A member with no photo is reminded to add one. */
private fun Member.isPhotoReminderDue(): Boolean = pictures.isNullOrEmpty()
