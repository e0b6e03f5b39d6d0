/*
 * Shows a themed title for the profile-swipe screen and a previous-profile icon that dismisses a
 * nudge. Title state comes from the LiveData passed at construction and returned by getTitleState,
 * while onStart asks the interactor for the title on every start. onViewCreated binds the icon,
 * and both setPreviousIconVisible and getIconCenter touch it. Calling either before onViewCreated
 * throws because the field is lateinit.
 */
package net.jalvivia.android.one.profile.view.member.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import net.jalvivia.android.categories.theming.core.ProfileSwipeTitleInteractor
import net.jalvivia.android.one.profile.view.member.NudgeListener
import net.jalvivia.android.one.profile.view.member.R
import net.jalvivia.android.profileswipe.theming.ProfileSwipeTitleFragment
import net.jalvivia.android.profileswipe.theming.TitleState

class ProfileSwipeMemberFragment(private val profileSwipeThemingInteractor: ProfileSwipeTitleInteractor, liveData: LiveData<TitleState>) : ProfileSwipeTitleFragment() {

    companion object

    private var nudgeListener: NudgeListener? = null
    private lateinit var previousProfileIcon: ImageView
    private val themingLiveData = liveData
    /**
     * Computed on first access and then cached, so a later move of the icon is not reflected. For
     * example, an icon at screen (100, 400) with a 48×48 drawable gives (124, 448).
     */
    private val iconCenter = lazy { computeIconCenter() }

    override fun getTitleState() = themingLiveData

    fun setPreviousIconVisible(visible: Boolean) {
        previousProfileIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    // Bottom-centre of the previous-profile icon's drawable, in screen coordinates.
    private fun computeIconCenter(): Pair<Int, Int> {
        val previousProfileIconCoordinates = intArrayOf(0, 0)
        previousProfileIcon.getLocationOnScreen(previousProfileIconCoordinates)
        val center = previousProfileIcon.drawable.run {
            Pair(previousProfileIconCoordinates[0] + intrinsicWidth / 2, previousProfileIconCoordinates[1] + intrinsicHeight)
        }
        return center
    }

    fun getIconCenter() = iconCenter.value

    fun getPresenter() = nudgeListener

    fun setPresenter(nudgeListener: NudgeListener?) {
        this.nudgeListener = nudgeListener
    }

    override fun onStart() {
        super.onStart()
        profileSwipeThemingInteractor.getTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previousProfileIcon = view.findViewById(R.id.previousProfileIcon)
        // The presenter is read at click time, so a listener set or cleared later is honored, and
        // a null listener makes the click a no-op.
        previousProfileIcon.setOnClickListener { getPresenter()?.onNudgeDismissed() }
    }
}
