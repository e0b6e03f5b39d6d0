package net.jalvivia.android.search.save

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaveSearchDialogFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @Before
    fun setUp() {
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) = Unit
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
        DependencyRegistry.registerInstance(BrandResources::class.java, object : BrandResources {
            override val name = "Jalvivia"
            override val groupName = "Jalvivia"
            override val minAge = 18
            override val maxAge = 99
            override val minReferentialId = 0
            override val maxReferentialId = 0
        })
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Each call builds its own activity, so the two dialogs in one test share no host.
     */
    private fun saveThrough(dialog: SaveSearchDialogFragment, name: String) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.save_search_name).setText(name)
        view.findViewById<Button>(R.id.save_search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Either removing or already detached counts as closed, whichever state the dismissal has
        // reached after the idle.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    private fun searches() = services.get(SavedSearchService::class.java).getSavedSearches().body!!.searches

    @Test
    fun searchIsSavedThenRenamed() {
        saveThrough(SaveSearchDialogFragment.newInstance(mapOf("gender" to "M", "age_min" to "25")), "Young men")
        val saved = searches().single { it.name == "Young men" }
        // A new search is expected to be saved with optin 1 and a result link ending in the given
        // params, in the map's order.
        assertEquals(1, saved.optin)
        assertTrue(saved.links!!.result!!.url!!.endsWith("search?gender=M&age_min=25"))

        // SavedSearch carries a name, an id and a flag. Here the entry with id 9002 is reused and
        // given a new name.
        val renamed = SaveSearchDialogFragment.newInstance(mapOf("gender" to "M"), SaveSearchDialogFragment.SavedSearch("Around Lyon", 9002, false))
        saveThrough(renamed, "Lyon")
        // After the save and the rename there are three searches, and the old name "Around Lyon"
        // no longer appears.
        assertEquals(listOf("Men in their thirties", "Lyon", "Young men"), searches().map { it.name })
    }

    @Test
    fun failedSaveKeepsTheDialogOpenForARetry() {
        // Save is tapped without typing a name, and the test expects this save to fail.
        val dialog = SaveSearchDialogFragment.newInstance(mapOf("gender" to "M"), SaveSearchDialogFragment.SavedSearch("Gone", 4242, true))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "save")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<Button>(R.id.save_search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog stays added and its save button visible, so the member can tap again.
        assertTrue(dialog.isAdded)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.save_search_button).visibility)
    }
}
