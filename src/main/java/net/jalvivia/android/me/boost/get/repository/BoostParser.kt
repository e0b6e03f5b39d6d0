/*
 * Converts a list of Boost records from the API into one Boosts summary.
 */
package net.jalvivia.android.me.boost.get.repository

import net.jalvivia.android.api.xl.models.apixl.boosts.Boost
import net.jalvivia.android.me.boost.get.core.Boosts

interface BoostParser {
    fun parse(boosts: List<Boost>): Boosts
}
