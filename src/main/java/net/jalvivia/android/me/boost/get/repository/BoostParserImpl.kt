/*
 * Summarizes boosts by comparing each status string with BoostStatus values: a started boost marks
 * the summary active, ended boosts become dated entries, and created boosts are counted.
 */
package net.jalvivia.android.me.boost.get.repository

import net.jalvivia.android.api.xl.models.apixl.boosts.Boost
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.me.boost.get.core.Boosts
import net.jalvivia.android.me.boost.get.core.EndedBoost

object BoostParserImpl : BoostParser {

    override fun parse(boosts: List<Boost>): Boosts {
        val isActive = boosts.any { it.status == BoostStatus.STARTED.value }
        val endedList = boosts.filter { it.status == BoostStatus.ENDED.value }.mapNotNull {
            // An ended boost without a date is skipped, so the list can be shorter than the number
            // of ended boosts.
            val date = it.date ?: return@mapNotNull null
            EndedBoost(date, it.counters?.notifications?.count?.toInt())
        }
        val count = boosts.count { it.status == BoostStatus.CREATED.value }

        return Boosts(isActive, endedList, count)
    }
}
