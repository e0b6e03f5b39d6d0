/*
 * Wires one rating flow. The use case sends the rating through the repository and posts the
 * outcome to this module's live data. The async service runs the use case on the factory's
 * executor service. The interactor and the presentation are exposed separately so that callers can
 * send ratings and observe outcomes.
 */
package net.jalvivia.android.profile.swiperating

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingRepository
import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingUseCase
import net.jalvivia.android.profile.swiperating.presentation.SwipeRatingPresentation

/** One stack's ratings: sent off the main thread, their outcome posted to presentation(). */
class ProfileSwipeRatingModule(
    executorFactory: ExecutorFactory,
    repository: ProfileSwipeRatingRepository
) {
    /**
     * One live data per module, shared by every rating sent through its interactor.
     */
    private val liveData = MutableLiveData<SwipeRatingPresentation>()

    /**
     * liveData::postValue is used because the use case may run on an executor thread, where
     * setValue cannot be used.
     */
    private val interactor = SwipeRatingAsyncService(executorFactory.executorService, ProfileSwipeRatingUseCase(repository, liveData::postValue))

    /**
     * Returns the same instance on every call.
     */
    fun interactor(): ProfileSwipeRatingInteractor = interactor

    fun presentation(): LiveData<SwipeRatingPresentation> = liveData
}
