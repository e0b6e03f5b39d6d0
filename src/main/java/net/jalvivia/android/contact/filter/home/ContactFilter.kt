/*
 * Keeps the screen state in a MediatorLiveData fed by two sources. Each loaded state replaces the
 * shown value and the base, and discards pending edits. A Saved result makes the content currently
 * shown the new base, with hasChanged false, and clears the per-key edits. Edits are stored by
 * filter key and laid over the base again on every change through refresh. Loading and saving are
 * launched in viewModelScope on the injected context, and their outcomes come back only through
 * loadedState and saveState.
 */
package net.jalvivia.android.contact.filter.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.app.format.FilterValue
import net.jalvivia.android.contact.filter.home.get.core.FilterLoader
import net.jalvivia.android.contact.filter.home.get.presentation.ContactFilterViewState
import net.jalvivia.android.contact.filter.home.get.presentation.FilterRow
import net.jalvivia.android.contact.filter.home.put.core.PutFiltersUseCase
import net.jalvivia.android.contact.filter.home.put.presentation.SaveResult

/**
 * The contact filter screen's state: the loaded filters with the member's unsaved changes laid
 * over them, and the outcome of saving those changes.
 */
class ContactFilter(
    private val coroutineContext: CoroutineContext,
    private val loader: FilterLoader,
    private val putFilters: PutFiltersUseCase,
    loadedState: LiveData<ContactFilterViewState>,
    val saveState: LiveData<SaveResult>,
) : ViewModel() {

    /**
     * A pending edit for one filter key; a null field keeps the row's loaded value for that part.
     */
    data class ContactFilterItem(val activated: Boolean? = null, val filterValue: FilterValue? = null)

    /**
     * Insertion-ordered, so the map sent by saveFilters lists keys in the order they were first
     * edited.
     */
    private val changes = linkedMapOf<String, ContactFilterItem>()
    /**
     * Null means the liked-only switch was not touched, so refresh shows the loaded value.
     */
    private var onlyLikedMember: Boolean? = null
    private var loaded: ContactFilterViewState? = null
    private val state = MediatorLiveData<ContactFilterViewState>().apply {
        addSource(loadedState) { loaded = it; changes.clear(); onlyLikedMember = null; value = it }
        addSource(saveState) {
            if (it == SaveResult.Saved) {
                loaded = (value as? ContactFilterViewState.ContactFilterContent)?.copy(hasChanged = false) ?: loaded
                changes.clear()
            }
        }
    }

    val contactFilterState: LiveData<ContactFilterViewState> = state

    fun loadFilters() = viewModelScope.launch(coroutineContext) { loader.load() }

    fun saveFilters() = viewModelScope.launch(coroutineContext) {
        // Sends a snapshot, so edits made while the save runs do not change the map already handed
        // over.
        putFilters.putFilters(onlyLikedMember, LinkedHashMap(changes))
    }

    fun setOnlyUserLiked(isChecked: Boolean) {
        onlyLikedMember = isChecked
        refresh()
    }

    fun setFilterActivated(key: String, activated: Boolean) {
        changes[key] = (changes[key] ?: ContactFilterItem()).copy(activated = activated)
        refresh()
    }

    fun updateFilterValue(key: String, value: FilterValue) {
        // With no pending edit for the key, setting a value also switches the row on; an earlier
        // edit with activated false stays false.
        changes[key] = (changes[key] ?: ContactFilterItem(activated = true)).copy(filterValue = value)
        refresh()
    }

    private fun refresh() {
        // Until content has loaded, edits are stored but not shown, and the next loaded state
        // clears them.
        val content = loaded as? ContactFilterViewState.ContactFilterContent ?: return
        state.value = content.copy(
            hasChanged = true,
            onlyLikedMember = onlyLikedMember ?: content.onlyLikedMember,
            filters = content.filters.map { row -> changes[row.key]?.let { row.withChange(it) } ?: row }
        )
    }

    /**
     * A value of the wrong kind for the row, such as an IdList on a RangeRow, leaves the loaded
     * selection; a SimpleRow takes only activation.
     */
    private fun FilterRow.withChange(change: ContactFilterItem): FilterRow {
        val activated = change.activated ?: isActivated
        return when (this) {
            is FilterRow.SimpleRow -> copy(isActivated = activated)
            is FilterRow.MultiRow -> copy(isActivated = activated, selectedValues = change.filterValue as? FilterValue.IdList ?: selectedValues)
            is FilterRow.RangeRow -> copy(isActivated = activated, selectedValues = change.filterValue as? FilterValue.IntRange ?: selectedValues)
        }
    }
}
