/*
 * Turns a parsed similarities entity into the similarities block's view state.
 */
package net.jalvivia.android.common.similarities.format

import net.jalvivia.android.common.similarities.parse.SimilaritiesEntity

interface SimilaritiesFormatter {
    fun format(entity: SimilaritiesEntity): SimilaritiesViewState
}
