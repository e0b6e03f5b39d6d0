/*
 * Decides whether the mandatory-photo popup applies and, when shown, starts the main logout route.
 * isEligible holds only when fetchMember returns a member with no pictures (null or empty) and
 * with isPhotoMandatoryEligible set. A failed load yields false. show ignores the FragmentManager.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.popup.PopupRule
import net.jalvivia.android.routing.AppRouter
import timber.log.Timber

class GuidelinePopup(
    private val context: Context,
    private val router: AppRouter,
    private val membersService: MembersService
) : PopupRule {

    override fun isEligible(): Boolean {
        val me = fetchMember() ?: return false
        val pictures = me.pictures
        return (pictures == null || pictures.isEmpty()) && me.isPhotoMandatoryEligible
    }

    override fun show(fragmentManager: FragmentManager) {
        // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK with it clears
        // the existing task first.
        context.startActivity(
            router.mainRoutes().mainLogout().apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }

    /**
     * Each failure becomes an IllegalStateException that is caught below, so callers get null. For
     * example, a 500 response throws "Request not successful (500)", is logged, and returns null.
     */
    fun fetchMember(): Member? {
        return try {
            val response = try {
                membersService.getMembers()
            } catch (e: XlException) {
                throw IllegalStateException("Network error", e)
            }
            if (!response.isSuccessful) {
                throw IllegalStateException("Request not successful (" + response.code + ")", response.throwable)
            }
            // The null-body exception thrown here is also caught by the Throwable handler and
            // rewrapped as "Parsing error".
            try {
                if (response.body == null) {
                    throw IllegalStateException("Body is null", response.throwable)
                }
                response.body!!.member
            } catch (e: Throwable) {
                throw IllegalStateException("Parsing error", e)
            }
        } catch (e: IllegalStateException) {
            Timber.v(e, "member me not found ")
            null
        }
    }

}
