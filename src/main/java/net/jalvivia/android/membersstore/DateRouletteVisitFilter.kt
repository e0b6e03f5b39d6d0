/*
 * Passes only interactions of type "dateroulette"; used when counting remaining dateroulette
 * entries.
 */
package net.jalvivia.android.membersstore

import net.jalvivia.android.api.xl.models.apixl.interactions.Interaction

internal object DateRouletteVisitFilter : (Interaction) -> Boolean {
    override fun invoke(interaction: Interaction): Boolean =
        interaction.type == "dateroulette"
}
