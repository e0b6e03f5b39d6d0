/*
 * Builds the theming view model for ThemingCategory.REVERSESEARCH with Bruno's account gateway,
 * asks its interactor for a title, and checks that the published Success state carries the MF
 * reverse search title.
 */
package net.jalvivia.android.categories.theming

import android.os.Looper
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profileswipe.theming.TitleState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemingFactoryTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun reverseSearchTitleFollowsTheAccountsGenderPair() {
        // Bruno is a man looking for women: the MF title.
        val resources = RuntimeEnvironment.getApplication().resources
        // InlineExecutors and Bruno's gateway from standInServices feed the factory, so the title
        // depends on his account as the server returns it.
        val viewModel = createThemingViewModel(
            InlineExecutors, standInServices(standIn, "bruno@example.test", "bruno-secret").createAccountGateway(), resources, ThemingCategory.REVERSESEARCH
        )

        // getTitle posts its result to state, so the main looper is idled first; the cast below
        // fails if state is anything but Success.
        viewModel.interactor.getTitle()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            resources.getString(net.jalvivia.android.R.string.category_reverse_search_title_mf),
            (viewModel.state.value as TitleState.Success).title
        )
    }
}
