/*
 * Checks that DealBreakerFormatterImpl combines deal-breaker answers, compatibility answers and
 * the member distance into a DealBreakersViewState, and that DealBreakersView renders that state
 * as chips. The formatter output is asserted first. The same state is then rendered in an
 * activity, measured at a fixed 400 pixel width and laid out. Last, a default state hides the
 * view.
 */
package net.jalvivia.android.common.profile.deal.breakers

import net.jalvivia.android.common.member.location.MemberDistance
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityItem
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.reflist.ReferentialAnswer
import net.jalvivia.android.common.reflist.ReferentialItem
import net.jalvivia.android.common.reflist.ReferentialStringIds
import net.jalvivia.android.common.reflist.ReferentialValueIds
import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import net.jalvivia.android.R
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakersViewState
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DealBreakerFormatterTest {

    @Test
    fun distanceComesFirstMatchingAnswersAreHighlightedAndChipsShow() {
        // The smoker answer has textId 3, and the compatibility item for smoker also carries 3, so
        // it is expected highlighted. Its padded text " No " comes out trimmed as "No".
        val smoker = ReferentialItem(ReferentialValueIds.TITLE_RES_ID_3, ReferentialStringIds.MAPPED_TITLE_3, listOf(ReferentialAnswer(text = " No ", textId = 3, isRange = false)), "smoker")
        // The studies answer has textId 7 while compatibility for studies carries 8, so this one
        // is expected not highlighted.
        val studies = ReferentialItem(ReferentialValueIds.TITLE_RES_ID_4, ReferentialStringIds.MAPPED_TITLE_4, listOf(ReferentialAnswer(text = "Master", textId = 7, isRange = false)), "studies")
        val state = DealBreakerFormatterImpl(RuntimeEnvironment.getApplication().resources).format(
            DealBreakersEntity(listOf(smoker, studies)),
            CompatibilityEntity(listOf(CompatibilityItem("smoker", 3), CompatibilityItem("studies", 8))),
            MemberDistance("3 km", close = true)
        )

        // The distance text leads, followed by the deal breakers in the entity's order.
        assertEquals(listOf("3 km", "No", "Master"), state.dealBreakers.map { it.title })
        // The distance item is highlighted here, with close set to true; the other two follow the
        // id comparisons above.
        assertEquals(listOf(true, true, false), state.dealBreakers.map { it.isHighlighted })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The view is built under the ProfileBlock style instead of the activity's own theme.
        val view = DealBreakersView(ContextThemeWrapper(activity, R.style.ProfileBlock))
        activity.setContentView(view, ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.renderState(state)
        // Idling the main looper lets any work renderState posts finish before the view is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        // Exact width and unspecified height match the 400 by wrap_content layout params, so the
        // chips are measured as on a 400 pixel wide row.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 400, view.measuredHeight)
        assertEquals(View.VISIBLE, view.visibility)
        // Each child must be a Chip, one per title, in the state's order; any other child type
        // makes the cast throw.
        assertEquals(listOf("3 km", "No", "Master"), (0 until view.childCount).map { (view.getChildAt(it) as Chip).text.toString() })
        view.renderState(DealBreakersViewState())
        // A default-built state makes the view hide itself entirely with GONE, not just empty its
        // chips.
        assertEquals(View.GONE, view.visibility)
    }
}
