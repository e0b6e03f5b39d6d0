/*
 * Turns a member list into typed adapter entries in a fixed order. The first member becomes the
 * detailed entry and further members become simple entries. Empty placeholders fill up to the
 * minimum, and an optional plus entry carrying the theme comes last. Each part is built from the
 * same input and then concatenated.
 */
package net.jalvivia.android.discover.ui.lists

import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.model.DiscoverViewType

/**
 * Build Adapter items from provided [DiscoverMemberViewData] list
 *
 * [maxSize] how many items should be displayed
 * [minSize] how many items should always be visible (Place holders will be added if the input has fewer than [minSize] items)
 * [plusTheme] value bound to the Plus Item
 */
class ListItemsBuilder(
    private val maxSize: Int,
    private val minSize: Int = maxSize,
    var plusTheme: Int = ThemeIds.defaultTheme
) {

    fun buildItems(
        input: List<DiscoverMemberViewData>,
        hasMore: Boolean
    ): List<Pair<DiscoverViewType, Any?>> {
        // Example with maxSize 5 and minSize 3: two members give details, one simple entry and one
        // placeholder; seven members give details, three simple entries and a plus entry, five
        // entries in all.
        return emptyList<Pair<DiscoverViewType, Any?>>().asSequence()
            .plus(buildMemberDetails(input))
            .plus(buildSimpleMembers(input))
            .plus(buildEmptyItems(input))
            .plus(buildPlusItems(input, hasMore))
            .toList()
    }

    private fun buildMemberDetails(input: List<DiscoverMemberViewData>): List<Pair<DiscoverViewType, Any?>> {
        return if (input.isNotEmpty()) {
            listOf(DiscoverViewType.MEMBER_DETAILS_VIEW to input[0])
        } else {
            emptyList()
        }
    }

    private fun buildSimpleMembers(input: List<DiscoverMemberViewData>): List<Pair<DiscoverViewType, Any?>> {
        return if (input.isNotEmpty()) {
            if (input.size <= maxSize) {
                mapSimpleMembers(input.subList(1, input.size))
            } else {
                // When trimming, the end bound maxSize - 1 leaves one slot for the plus entry that
                // buildPlusItems adds in this case, so the total stays at maxSize.
                mapSimpleMembers(input.subList(1, maxSize - 1))
            }
        } else {
            emptyList()
        }
    }

    private fun mapSimpleMembers(input: List<DiscoverMemberViewData>): List<Pair<DiscoverViewType, Any?>> {
        return input.map { DiscoverViewType.MEMBER_SIMPLE_VIEW to it }
    }

    private fun buildPlusItems(
        input: List<DiscoverMemberViewData>,
        hasMore: Boolean
    ): List<Pair<DiscoverViewType, Any?>> {
        // The plus entry appears when members were cut or the caller reports more; with hasMore
        // and at most maxSize members, every member is kept and the plus entry follows them.
        return if (input.size <= maxSize && !hasMore) {
            emptyList()
        } else {
            listOf(DiscoverViewType.PLUS_VIEW to plusTheme)
        }
    }

    private fun buildEmptyItems(input: List<DiscoverMemberViewData>): List<Pair<DiscoverViewType, Any?>> {
        return if (input.size < minSize) {
            List(minSize - input.size) { DiscoverViewType.EMPTY_VIEW to null }
        } else {
            emptyList()
        }
    }
}
