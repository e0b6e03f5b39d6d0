/*
 * Builds the call-message pipeline once per module: a repository over the video-call, members and
 * account services feeds a CallMessageInteractor. That interactor's CallStatePresenter posts
 * CallState values into a private MutableLiveData, which is exposed read-only as messageState.
 * Callers take the single interactor from getInteractor and observe messageState.
 */
package net.jalvivia.android.inboxplugin.call

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.inbox.threads.presentation.DurationFormatter
import net.jalvivia.android.inboxplugin.call.core.CallInteractor
import net.jalvivia.android.inboxplugin.call.core.CallMessageInteractor
import net.jalvivia.android.inboxplugin.call.core.CallMessageSource
import net.jalvivia.android.inboxplugin.call.presentation.CallState
import net.jalvivia.android.inboxplugin.call.presentation.CallStatePresenter
import net.jalvivia.android.inboxplugin.call.repository.CallMessageRepositoryImpl

internal class CallModule(
    private val videoCallService: VideoCallService,
    private val membersService: MembersService,
    private val messageDurationHelper: DurationFormatter,
    private val resources: Resources,
    private val accountGateway: AccountGateway
) {

    /**
     * This must be initialized before interactor, because createInteractor binds liveData's
     * postValue, and the declaration order here is what guarantees that.
     */
    private val liveData = MutableLiveData<CallState>()

    private val interactor = createInteractor()

    val messageState: LiveData<CallState> = liveData

    /**
     * accountGateway is read from the field rather than passed as a parameter.
     */
    private fun createRepository(
        videoCallService: VideoCallService,
        membersService: MembersService
    ): CallMessageSource =
        CallMessageRepositoryImpl(
            videoCallService = videoCallService,
            membersService = membersService, accountGateway
        )

    private fun createInteractor(): CallInteractor {
        // postValue lets the presenter report from any thread. Values are delivered on the main
        // thread, and if several are posted before it runs, observers get only the last one.
        val presenter = CallStatePresenter(
            view = liveData::postValue,
            messageDurationHelper = messageDurationHelper,
            resources = resources
        )

        val source: CallMessageSource = createRepository(videoCallService, membersService)

        return CallMessageInteractor(
            repository = source,
            presenter = presenter
        )
    }

    fun getInteractor(): CallInteractor = interactor
}
