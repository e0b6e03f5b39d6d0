/*
 * Builds the audio call object graph once, in init. The API repository over the members service
 * feeds the interactor. The interactor's presenter pushes each view state into a single
 * MutableLiveData, and the view model exposes that same LiveData. Because the presenter writes
 * with postValue, states may come from a background thread. Every read of viewModel returns this
 * one instance.
 */
package net.jalvivia.android.call.audio

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.call.audio.core.AudioCallInteractorImpl
import net.jalvivia.android.call.audio.presentation.AudioCallPresenterImpl
import net.jalvivia.android.call.audio.presentation.AudioCallViewState
import net.jalvivia.android.call.audio.repository.AudioCallApiRepository

class AudioCallModule(
    val membersService: MembersService,
    val resources: Resources,
    coroutineContext: CoroutineContext
) {

    val viewModel: AudioCallViewModel

    init {
        val liveData: MutableLiveData<AudioCallViewState> = MutableLiveData()
        viewModel = AudioCallViewModel(
            coroutineContext,
            liveData,
            AudioCallInteractorImpl(
                AudioCallApiRepository(membersService),
                AudioCallPresenterImpl(
                    { liveData.postValue(it) },
                    resources
                )
            )
        )
    }
}
