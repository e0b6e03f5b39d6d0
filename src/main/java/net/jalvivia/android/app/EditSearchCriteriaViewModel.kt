/*
 * Saves a member's search criterion to MemberMeStore and reports the outcome through LiveData as a
 * ProfilePhotoAction. Each put launches in viewModelScope on the background context, turns the
 * selection into a stored item with a parser, then calls display, which switches to the main
 * context to set the value: ProfilePhotoAdd on success, ProfilePhotoRemove when the store throws
 * MemberMeStoreException. No other exception type is caught.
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

class EditSearchCriteriaViewModel(
    mutableLiveData: MutableLiveData<ProfilePhotoAction>,
    private val coroutineContext: CoroutineContext,
    private val coroutineMainContext: CoroutineContext,
    private val store: MemberMeStore,
    private val profileItemParser: CriteriaItemParser,
    private val profileRangeItemParser: CriteriaItemParser
) : ViewModel() {

    /**
     * Kept private so only this class writes; state exposes the same object read-only.
     */
    private val mutableState = mutableLiveData
    val state: LiveData<ProfilePhotoAction> = mutableLiveData

    /**
     * Launched in the caller's scope on the main context because setting LiveData.value has to
     * happen on the main thread.
     */
    fun display(scope: CoroutineScope, action: ProfilePhotoAction): Job =
        scope.launch(coroutineMainContext) {
            mutableState.value = action
        }

    fun putSearchItem(key: String, selectedCriteria: List<Int>): Job =
        viewModelScope.launch(coroutineContext) {
            try {
                // The selected list is passed to the parser as given, with no filtering.
                store.putAdditionalProfileItem(key, profileItemParser.parse(selectedCriteria))
                // this is the put coroutine's scope, so the display job is its child and is
                // cancelled along with it.
                display(this, ProfilePhotoAction.ProfilePhotoAdd)
            } catch (e: MemberMeStoreException) {
                display(this, ProfilePhotoAction.ProfilePhotoRemove)
                Timber.w(e)
            }
        }

    fun putSearchRangeItem(key: String, first: Int, second: Int): Job =
        viewModelScope.launch(coroutineContext) {
            try {
                // -1 in either bound counts as unset: (18, 30) stores parse([18, 30]), but (18,
                // -1) or (-1, -1) stores parse of an empty list.
                if (first != -1 && second != -1) {
                    store.putAdditionalProfileItem(
                        key,
                        profileRangeItemParser.parse(listOf(first, second))
                    )
                } else {
                    store.putAdditionalProfileItem(
                        key,
                        profileRangeItemParser.parse(listOf())
                    )
                }
                // Reached for both branches, so any range write that does not throw reports
                // ProfilePhotoAdd.
                display(this, ProfilePhotoAction.ProfilePhotoAdd)
            } catch (e: MemberMeStoreException) {
                display(this, ProfilePhotoAction.ProfilePhotoRemove)
                Timber.w(e)
            }
        }
}
