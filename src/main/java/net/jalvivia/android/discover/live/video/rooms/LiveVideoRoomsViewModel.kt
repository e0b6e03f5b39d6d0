/*
 * Produces the state for the live-video rooms screen. get runs on coroutineContext inside
 * viewModelScope and reads the live_fake_door flag. It builds a Success list only when that flag
 * is true and an account is available; otherwise it yields Loading. display posts the result to
 * mutableLiveData and switches to mainContext, because LiveData.value must be set on the main
 * thread.
 */
package net.jalvivia.android.discover.live.video.rooms

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.jalvivia.android.account.account.Account
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.remoteconfig.RemoteConfig
import kotlin.coroutines.CoroutineContext

class LiveVideoRoomsViewModel(
    private val mutableLiveData: MutableLiveData<RoomsState>,
    private val accountGateway: AccountGateway,
    private val remoteConfig: RemoteConfig,
    private val resources: Resources,
    private val coroutineContext: CoroutineContext,
    private val mainContext: CoroutineContext
) : ViewModel() {

    val state: LiveData<RoomsState>
        get() = mutableLiveData

    private fun display(coroutineScope: CoroutineScope, state: RoomsState) {
        coroutineScope.launch(mainContext) {
            mutableLiveData.value = state
        }
    }

    fun get() = viewModelScope.launch(coroutineContext) {
        val isFakeDoorEnabled =
            remoteConfig.forNamespace("feature-flip").get("live_fake_door") == true

        val roomsState: RoomsState = if (isFakeDoorEnabled) {
            accountGateway.getAccount()?.let { account ->
                RoomsState.Success(buildFakeDoors(account))
            } ?: RoomsState.Loading
        } else {
            RoomsState.Loading
        }

        display(this, roomsState)
    }

    /**
     * Always returns three items with the Header first; only the order of the two mock entries
     * depends on account.isMale. For example, a male account gets w3 then m2, and any other
     * account gets m2 then w3.
     */
    private fun buildFakeDoors(account: Account): List<FakeDoorItem> {
        val firstItem = FakeDoorItem.Mock(
            R.drawable.live_video_fake_w3,
            resources.getString(R.string.live_video_fake_firstname_w3)
        )
        val secondItem = FakeDoorItem.Mock(
            R.drawable.live_video_fake_m2,
            resources.getString(R.string.live_video_fake_firstname_m2)
        )

        return if (account.isMale) {
            listOf(
                FakeDoorItem.Header,
                firstItem,
                secondItem
            )
        } else {
            listOf(
                FakeDoorItem.Header,
                secondItem,
                firstItem
            )
        }
    }
}
