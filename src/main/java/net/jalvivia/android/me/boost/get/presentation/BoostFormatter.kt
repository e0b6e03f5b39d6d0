/*
 * Turns boost data into the text of the card view states, reading every string from Android
 * resources. Each public method builds one ViewState: the promo, the active card or the unused
 * card. The active and unused cards share the title and ended-boost text helpers, so a change to
 * those helpers affects both cards.
 */
package net.jalvivia.android.me.boost.get.presentation

import android.content.res.Resources
import java.time.OffsetDateTime
import net.jalvivia.android.me.boost.R
import net.jalvivia.android.me.boost.get.core.Boosts
import net.jalvivia.android.me.boost.get.core.EndedBoost
import net.jalvivia.android.me.boost.get.view.ViewState

class BoostFormatter(
    private val resources: Resources
) : BoostFormatterContract {

    override fun formatEndedBoosts(endedBoosts: List<EndedBoost>): ViewState.BoostPromo {
        return ViewState.BoostPromo(formatEndedBoostsText(endedBoosts))
    }

    override fun formatActiveCard(boosts: Boosts): ViewState.ActiveBoost {
        val remainingCountTitle = formatRemainingCountTitle(boosts.unusedBoostsCount)
        val endedBoostsText = formatEndedBoostsText(boosts.endedBoosts)
        val buttonLabel = resources.getString(R.string.boostCard_activeBoost_title)
        return ViewState.ActiveBoost(remainingCountTitle, endedBoostsText, buttonLabel)
    }

    override fun formatUnusedCard(boosts: Boosts): ViewState.InactiveBoost {
        return ViewState.InactiveBoost(
            formatRemainingBoostsTitle(boosts.unusedBoostsCount),
            formatEndedBoostsText(boosts.endedBoosts),
            formatUnusedBoostText(boosts.unusedBoostsCount > 0)
        )
    }

    private fun formatRemainingCountTitle(count: Int): String {
        // 0 shows the no-boost title, 1 fills the singular string's placeholder and any other
        // value, negative included, fills the plural one.
        return when (count) {
            0 -> resources.getString(R.string.boostCard_noBoost_title)
            1 -> resources.getString(R.string.boost_card_remaining_one).format(count)
            else -> resources.getString(R.string.boost_card_remaining_several).format(count)
        }
    }

    private fun formatEndedBoostsText(endedBoosts: List<EndedBoost>): String {
        // Picks the boost with the latest end date; a null endDate counts as OffsetDateTime.MIN,
        // so any dated boost beats it. An empty list gives null, and a null count becomes 0.
        val lastBoost = endedBoosts.maxByOrNull { it.endDate ?: OffsetDateTime.MIN }
        val notificationCount = lastBoost?.notificationCount ?: 0
        // No ended boosts, a missing count or zero all give the no-boost text; a count of 3 is
        // formatted into the other string.
        return if (notificationCount == 0) {
            resources.getString(R.string.boostCard_noBoost_text)
        } else {
            resources.getString(R.string.boostCard_unactiveBoost_title).format(notificationCount)
        }
    }

    private fun formatUnusedBoostText(hasUnusedBoost: Boolean): String {
        return if (hasUnusedBoost) {
            resources.getString(R.string.boostCard_unusedBoost_text)
        } else {
            resources.getString(R.string.boostCard_unactiveBoost_text)
        }
    }

    private fun formatRemainingBoostsTitle(count: Int): String {
        return when (count) {
            0 -> resources.getString(R.string.boostCard_noBoost_title)
            1 -> resources.getString(R.string.boost_card_remaining_one).format(count)
            else -> resources.getString(R.string.boost_card_remaining_several).format(count)
        }
    }

}
