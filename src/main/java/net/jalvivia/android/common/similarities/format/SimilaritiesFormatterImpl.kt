/*
 * Converts a similarities entity into a parcelable view state by resolving string and plural
 * resources. Each similarity becomes a title and a comma-joined answer string, and the header
 * title counts the rows produced. Both member pictures keep their URLs and get a drawable id,
 * chosen by sex, as placeholder.
 */
package net.jalvivia.android.common.similarities.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.similarities.SimilaritiesDrawableIds
import net.jalvivia.android.common.profile.similarities.SimilaritiesStringIds
import net.jalvivia.android.common.profile.similarities.SimilaritiesStyleIds
import net.jalvivia.android.common.similarities.parse.SimilaritiesEntity
import java.util.Locale

internal class SimilaritiesFormatterImpl(
    private val resources: Resources
) : SimilaritiesFormatter {

    override fun format(entity: SimilaritiesEntity): SimilaritiesViewState {
        val memberSimilarities = entity.similarities
            ?.map {
                SimilarityViewState(
                    title = resources.getString(it.titleId),
                    value = it.answers.joinToString(", ") { answer ->
                        if (answer.isRange) {
                            // Range answers fill min and max into a format string; for example,
                            // format "%1$s-%2$s" with min 25 and max 30 gives "25-30". Other
                            // answers use their own text, and both are trimmed.
                            resources.getString(answer.textId, answer.min, answer.max).trim()
                        } else {
                            answer.text.trim()
                        }
                    }
                )
            } ?: emptyList()

        return SimilaritiesViewState(
            memberMePictureUrl = entity.memberMeMainPicture,
            memberMePlaceholder = colorFor(entity.memberMeIsMale),
            memberPictureUrl = entity.memberMainPicture,
            memberPlaceholder = colorFor(entity.memberIsMale),
            memberSimilarities = memberSimilarities,
            similaritiesTitle = formatSimilaritiesCount(memberSimilarities.size),
            similaritiesOpen = resources.getString(SimilaritiesStringIds.similaritiesTitle),
            similaritiesClose = resources.getString(SimilaritiesStringIds.similaritiesSubtitle)
        )
    }
    /**
     * Picks the plural form for count, then fills count into it in the default locale; in English,
     * for example, 3 selects the "other" form.
     */
    private fun formatSimilaritiesCount(count: Int): String {
        val similaritiesFormat = resources.getQuantityString(
            SimilaritiesStyleIds.similaritiesStyle,
            count
        )
        return String.format(
            Locale.getDefault(),
            similaritiesFormat,
            count
        )
    }
    /**
     * Returns a drawable id: similaritiesIconOff when isMale is true, similaritiesIconOn
     * otherwise.
     */
    private fun colorFor(isMale: Boolean) =
        if (isMale) {
            SimilaritiesDrawableIds.similaritiesIconOff
        } else {
            SimilaritiesDrawableIds.similaritiesIconOn
        }
}
