/*
 * Builds the ContactFilter view model by hand. Its loader does nothing, so the test pushes content
 * into loaded itself. Saving goes through PutFiltersInteractor and RemotePutFiltersRepository to
 * both services, and PutFiltersPresenter posts the result into saved. Draining the main looper
 * delivers that posted result, after which both stored values are read back from the server
 * through the same services.
 */
package net.jalvivia.android.contact.filter.home

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.format.FilterValue
import net.jalvivia.android.contact.filter.home.get.core.FilterLoader
import net.jalvivia.android.contact.filter.home.get.presentation.ContactFilterViewState
import net.jalvivia.android.contact.filter.home.get.presentation.FilterRow
import net.jalvivia.android.contact.filter.home.put.core.PutFiltersInteractor
import net.jalvivia.android.contact.filter.home.put.presentation.PutFiltersPresenter
import net.jalvivia.android.contact.filter.home.put.presentation.SaveResult
import net.jalvivia.android.contact.filter.home.put.repository.RemotePutFiltersRepository
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changing and saving contact filters (PUT /contact_filters and the values on PUT /members/me), signed in as Alice. */
@RunWith(RobolectricTestRunner::class)
class ContactFilterSaveTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun changedFiltersAreShownUnsavedThenSaved() {
        val loaded = MutableLiveData<ContactFilterViewState>()
        val saved = MutableLiveData<SaveResult>()
        // loaded and saved are passed in, so the test controls the content the view model starts
        // from and can watch save results arrive.
        val viewModel = ContactFilter(
            Dispatchers.Unconfined,
            object : FilterLoader { override fun load() = Unit },
            PutFiltersInteractor(
                RemotePutFiltersRepository(services.get(ContactFilterService::class.java), services.get(MembersService::class.java)),
                PutFiltersPresenter(saved::postValue)
            ),
            loaded,
            saved
        )
        // Observed forever so each LiveData stays active; a value derived from another LiveData is
        // computed only while it has an active observer.
        viewModel.contactFilterState.observeForever { }
        viewModel.saveState.observeForever { }
        // Set directly because the loader does nothing; the range row offers 30 and 40 and has no
        // selection yet.
        loaded.value = ContactFilterViewState.ContactFilterContent(
            "Men who can write to you",
            filters = listOf(FilterRow.RangeRow("age", "Age", false, false, mapOf(30 to "30", 40 to "40"), null))
        )

        // Both changes must mark the content as changed, and they appear in the state read next.
        viewModel.updateFilterValue("age", FilterValue.IntRange(30, 40))
        viewModel.setOnlyUserLiked(true)
        val shown = viewModel.contactFilterState.value as ContactFilterViewState.ContactFilterContent
        assertTrue(shown.hasChanged && shown.onlyLikedMember)
        assertEquals(FilterValue.IntRange(30, 40), (shown.filters.single() as FilterRow.RangeRow).selectedValues)

        viewModel.saveFilters()
        // postValue delivers on the main looper, which Robolectric keeps paused until drained;
        // without this, saveState would not yet hold Saved.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SaveResult.Saved, viewModel.saveState.value)
        // Choosing a range switches the age filter on, and the only-liked choice is stored as its
        // own key.
        assertEquals(
            mapOf("age" to true, "only_liked_member" to true),
            services.get(ContactFilterService::class.java).getContactFilters().body!!.contactFilter.filters
        )
        // The chosen range itself is stored on the member's profile under age, not with the
        // contact filters.
        assertEquals(
            JsonMutableProfileItem.Range(listOf(JsonMutableProfileItemValue.Range(30, 40))),
            services.get(MembersService::class.java).getMembers().body!!.member.profile!!.items["age"]
        )
    }
}
