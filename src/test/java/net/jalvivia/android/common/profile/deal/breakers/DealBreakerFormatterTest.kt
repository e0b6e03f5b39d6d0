package net.jalvivia.android.common.profile.deal.breakers

import net.jalvivia.android.common.member.location.MemberDistance
import net.jalvivia.android.common.profile.deal.breakers.format.DealBreakerFormatterImpl
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityEntity
import net.jalvivia.android.common.profile.deal.breakers.parse.CompatibilityItem
import net.jalvivia.android.common.profile.deal.breakers.parse.DealBreakersEntity
import net.jalvivia.android.common.reflist.ReferentialAnswer
import net.jalvivia.android.common.reflist.ReferentialItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DealBreakerFormatterTest {

    @Test
    fun distanceComesFirstAndMatchingAnswersAreHighlighted() {
        val smoker = ReferentialItem(1, 2, listOf(ReferentialAnswer(text = " No ", textId = 3, isRange = false)), "smoker")
        val studies = ReferentialItem(4, 5, listOf(ReferentialAnswer(text = "Master", textId = 7, isRange = false)), "studies")
        val state = DealBreakerFormatterImpl(RuntimeEnvironment.getApplication().resources).format(
            DealBreakersEntity(listOf(smoker, studies)),
            CompatibilityEntity(listOf(CompatibilityItem("smoker", 3), CompatibilityItem("studies", 8))),
            MemberDistance("3 km", close = true)
        )

        assertEquals(listOf("3 km", "No", "Master"), state.dealBreakers.map { it.title })
        assertEquals(listOf(true, true, false), state.dealBreakers.map { it.isHighlighted })
    }
}
