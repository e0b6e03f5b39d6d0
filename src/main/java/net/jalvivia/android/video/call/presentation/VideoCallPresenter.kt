/*
 * Turns member-lookup callbacks into view states passed to the view callback. An error is logged
 * and becomes Failure; a member becomes Success with a message formatted from the member's name.
 */
package net.jalvivia.android.video.call.presentation

import android.content.res.Resources
import net.jalvivia.android.video.call.CallStrings
import net.jalvivia.android.video.call.core.SimpleMember
import net.jalvivia.android.video.call.core.VideoCallMemberListener
import timber.log.Timber

class VideoCallPresenter(
    private val view: (VideoCallViewState) -> Unit,
    private val resources: Resources
) : VideoCallMemberListener {

    override fun onError(ex: Throwable) {
        Timber.e(ex)
        view.invoke(VideoCallViewState.Failure)
    }

    override fun onMember(simpleMember: SimpleMember) {
        // isMale false picks callTitle and true picks callSubtitle; the chosen string then
        // receives the member name through String.format.
        val label = if (!simpleMember.isMale) CallStrings.callTitle else CallStrings.callSubtitle
        val message = String.format(resources.getString(label), simpleMember.name)
        view.invoke(VideoCallViewState.Success(message))
    }
}
