/*
 * Renders call badges for a profile: a nickname title plus an audio chip and a video chip,
 * inflated into the view itself under a badge theme wrapped around the given context.
 */
package net.jalvivia.android.common.profile.call.badges

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import net.jalvivia.android.common.profile.call.badges.databinding.CallBadgesBinding
import net.jalvivia.android.common.profile.call.badges.format.ProfileCallBadgesViewState

class ProfileCallBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ContextThemeWrapper(context, BadgeStyleIds.primaryId), attrs, defStyleAttr) {

    private val binding = CallBadgesBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderState(state: ProfileCallBadgesViewState) {
        // With both flags off the whole view collapses and the title and chips are left as an
        // earlier call set them.
        if (!state.audioActivated && !state.videoActivated) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            binding.titleText.text = String.format(resources.getString(R.string.badge_call_title), state.nickname)
            // firstChip follows the audio flag and secondChip the video flag, each hiding on its
            // own.
            binding.firstChip.visibility = if (state.audioActivated) VISIBLE else GONE
            binding.secondChip.visibility = if (state.videoActivated) VISIBLE else GONE
        }
    }
}
