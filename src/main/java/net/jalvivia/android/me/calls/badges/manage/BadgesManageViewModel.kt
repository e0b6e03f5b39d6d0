/*
 * Holds the badge list for one screen and runs both calls on the executor factory's IO context
 * inside viewModelScope, which cancels them when the ViewModel is cleared. load fills badges from
 * GetBadgesUseCase, and update passes one switch to UpdateBadgesUseCase, which writes back only on
 * failure.
 */
package net.jalvivia.android.me.calls.badges.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.models.callinterests.CallInterest
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.calls.badges.manage.get.GetBadgesUseCase
import net.jalvivia.android.me.calls.badges.manage.update.UpdateBadgesUseCase
import net.jalvivia.android.me.calls.badges.manage.update.core.CallBadgesUpdateErrorHandler

/** The call badges: null after a failed load or update, so the screen shows its error. */
class BadgesManageViewModel(
    private val executorFactory: ExecutorFactory,
    private val getBadgesUseCase: GetBadgesUseCase,
    private val updateBadgesUseCase: UpdateBadgesUseCase
) : ViewModel() {

    /**
     * The private mutable copy is the only writer, and observers get the read-only badges view of
     * it.
     */
    private val mutableBadges = MutableLiveData<List<CallInterest>?>()
    val badges: LiveData<List<CallInterest>?> = mutableBadges

    fun load() {
        // postValue, not setValue, because this block runs off the main thread; a null result is
        // posted as it is.
        viewModelScope.launch(executorFactory.ioContext) { mutableBadges.postValue(getBadgesUseCase.execute()) }
    }

    fun update(type: String, value: Boolean) {
        viewModelScope.launch(executorFactory.ioContext) {
            updateBadgesUseCase.execute(type, value, object : CallBadgesUpdateErrorHandler {
                // Only a failure posts; a successful update leaves the last posted list untouched
                // until load runs again.
                override fun showError(throwable: Throwable) = mutableBadges.postValue(null)
            })
        }
    }
}
