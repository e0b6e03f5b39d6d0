package net.jalvivia.android.profileswipe.theming

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.categories.theming.createThemingViewModel
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The swipe title bar fed by the category theming, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwipeTitleFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun titleBarShowsTheCategoryTitleOfTheAccountsGenderPair() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = createThemingViewModel(
            InlineExecutors, standInServices(standIn, "bruno@example.test", "bruno-secret").createAccountGateway(),
            activity.resources, ThemingCategory.REVERSESEARCH
        )
        val fragment = CategoryTitleFragment(viewModel.state)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The title is requested only after commitNow, so the fragment is already attached when
        // the state changes.
        viewModel.interactor.getTitle()
        shadowOf(Looper.getMainLooper()).idle()

        // The expected text is the reverse-search title for the mf pair, read from the app's
        // resources.
        assertEquals(
            activity.getString(net.jalvivia.android.R.string.category_reverse_search_title_mf),
            fragment.getBinding().titleText.text.toString()
        )
    }
}

/** A title bar over a category's title state, as the swipe screens subclass it. */
class CategoryTitleFragment(private val state: LiveData<TitleState>) : ProfileSwipeTitleFragment() {
    override fun getTitleState() = state
}
