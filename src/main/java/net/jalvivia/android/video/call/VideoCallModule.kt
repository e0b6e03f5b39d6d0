/*
 * Builds the call screen's member loading by hand. A single MutableLiveData is shared: the view
 * model exposes it, and the presenter's callback posts each new VideoCallViewState into it. The
 * interactor fetches through XlInteractionsRepository over membersService.
 */
package net.jalvivia.android.video.call

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.video.call.core.MemberInteractor
import net.jalvivia.android.video.call.presentation.VideoCallPresenter
import net.jalvivia.android.video.call.presentation.VideoCallViewState
import net.jalvivia.android.video.call.repository.XlInteractionsRepository

class VideoCallModule(
    val membersService: MembersService,
    val resources: Resources,
    coroutineContext: CoroutineContext
) {

    val viewModel: VideoCallViewModel

    init {
        // postValue lets the presenter publish from a background thread; observers receive the
        // value on the main thread.
        val liveData = MutableLiveData<VideoCallViewState>()
        viewModel = VideoCallViewModel(
            coroutineContext,
            liveData,
            MemberInteractor(XlInteractionsRepository(membersService), VideoCallPresenter({ liveData.postValue(it) }, resources))
        )
    }
}
