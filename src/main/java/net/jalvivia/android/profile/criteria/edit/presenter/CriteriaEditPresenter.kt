package net.jalvivia.android.profile.criteria.edit.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvivia.android.member.store.MemberMeStoreException
import timber.log.Timber

/**
 * Saves the selected ids off the main thread; a failed save is logged.
 */
class CriteriaEditPresenter(private val put: (List<Int>) -> Unit) : ViewModel() {

    fun save(ids: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                put(ids)
            } catch (e: MemberMeStoreException) {
                Timber.e(e)
            }
        }
    }
}
