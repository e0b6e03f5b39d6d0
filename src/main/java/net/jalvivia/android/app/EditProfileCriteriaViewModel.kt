/*
 * Saves a member's profile criteria through MemberMeStore and reports the outcome through
 * LiveData. Each public method launches on viewModelScope with the injected background context and
 * turns the integers into a store value with one of two parsers. It then posts ProfilePhotoAdd on
 * success, or ProfilePhotoRemove when a MemberMeStoreException is caught. Posting goes through
 * display on the main context, and other exception types are not caught here.
 */
package net.jalvivia.android.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.app.presentation.ProfilePhotoAction
import net.jalvivia.android.member.store.MemberMeStoreException
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.profile.criteria.edit.repository.CriteriaItemParser
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class EditProfileCriteriaViewModel(
    private val mutableLiveData: MutableLiveData<ProfilePhotoAction>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val store: MemberMeStore,
    private val profileItemParser: CriteriaItemParser,
    private val profileRangeItemParser: CriteriaItemParser
) : ViewModel() {

    /**
     * This exposes a read-only view of the same LiveData that display writes to.
     */
    val liveData: LiveData<ProfilePhotoAction> = mutableLiveData

    /**
     * Launching in the caller's scope on the main context makes this a child of that job, so
     * LiveData.value is set on the main thread. The Job returned by the callers completes only
     * after the action is posted.
     */
    private fun CoroutineScope.display(
        action: ProfilePhotoAction
    ) = launch(coroutineMainContext) {
        mutableLiveData.value = action
    }

    /**
     * The whole selection list is handed to profileItemParser, and an empty list is passed through
     * unchanged.
     */
    fun putProfileItem(key: String, selectedCriteria: List<Int>): Job =
        viewModelScope.launch(coroutineContext) {
            try {
                store.putProfileItem(
                    key,
                    profileItemParser.parse(
                        selectedCriteria
                    )
                )
                display(ProfilePhotoAction.ProfilePhotoAdd)
            } catch (exception: MemberMeStoreException) {
                display(ProfilePhotoAction.ProfilePhotoRemove)
                Timber.w(exception)
            }
        }

    fun putProfileRangeItem(
        key: String,
        min: Int,
        max: Int
    ): Job =
        viewModelScope.launch(coroutineContext) {
            try {
                // If either bound is -1, the parser receives an empty list instead of a range. For
                // example, min=18 and max=-1 sends an empty list, while 18 and 30 send [18, 30].
                if (min == -1 || max == -1) {
                    store.putProfileItem(
                        key,
                        profileRangeItemParser.parse(
                            emptyList()
                        )
                    )
                } else {
                    store.putProfileItem(
                        key,
                        profileRangeItemParser.parse(
                            listOf(
                                min,
                                max
                            )
                        )
                    )
                }
                display(ProfilePhotoAction.ProfilePhotoAdd)
            } catch (exception: MemberMeStoreException) {
                display(ProfilePhotoAction.ProfilePhotoRemove)
                Timber.w(exception)
            }
        }

}
