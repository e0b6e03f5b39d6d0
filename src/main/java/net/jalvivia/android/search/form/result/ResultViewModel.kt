/*
 * Counts the members that some search parameters would find and turns the count into the search
 * button's text and enabled flag. Each track call cancels the job held in counting before storing
 * its own, and results reach observers only through state.
 */
package net.jalvivia.android.search.form.result

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.search.form.R
import net.jalvivia.android.search.form.result.presentation.ResultState
import timber.log.Timber

/** The result-count button: how many members the criteria find (a search with no result can't be run). */
class ResultViewModel(
    private val resources: Resources,
    private val membersService: MembersService,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Until a count arrives, the button shows the plain search label and stays enabled.
     */
    private val mutableState = MutableLiveData(ResultState(resources.getString(R.string.search_form_search_button), true))
    val state: LiveData<ResultState> = mutableState
    private var counting: Job? = null

    /** Counts for the latest criteria: a count still running for earlier criteria is cancelled and never shown. */
    fun track(params: Map<String, String>) {
        counting?.cancel()
        counting = viewModelScope.launch(coroutineContext) {
            val total = try {
                // Adding limit=1 replaces any limit the caller passed, since only meta.total is
                // read and not the members.
                membersService.getMemberByCategory("search", (params + ("limit" to "1")).toMutableMap())
                    .takeIf { it.isSuccessful }?.body?.meta?.total
            } catch (e: XlException) {
                Timber.e(e)
                // A thrown XlException, like an unsuccessful response, gives null, which falls
                // back to the plain enabled button.
                null
            }
            // A newer call may cancel this job after the request returns; this check then throws,
            // so the stale total is never posted.
            ensureActive()
            // A total of 0 gives the plural text with enabled false; 12 gives the plural for 12,
            // enabled.
            mutableState.postValue(
                total?.let { ResultState(resources.getQuantityString(R.plurals.search_form_results, it, it), it > 0) }
                    ?: ResultState(resources.getString(R.string.search_form_search_button), true)
            )
        }
    }
}
