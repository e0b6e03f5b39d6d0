/*
 * Models a batch of interactions with optional linked and meta sections, which Moshi reads and
 * writes as JSON through InteractionsJsonAdapter. Equality and hashing compare all three
 * properties by value. The companion's builders produce a body holding exactly one interaction.
 * createVisits and createFavorites each delegate to buildInteractions with a fixed type and a null
 * status.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Interactions(
    var interactions: List<Interaction> = listOf(),
    val linked: Linked? = null,
    var meta: Meta? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Interactions) return false
        if (interactions != other.interactions) return false
        if (linked != other.linked) return false
        if (meta != other.meta) return false
        return true
    }

    /**
     * Folds the hashes together with the multiply-by-31 scheme, and a null section counts as 0.
     * The hash of a var property changes if that property is reassigned.
     */
    override fun hashCode(): Int {
        var result = interactions.hashCode()
        result = 31 * result + (linked?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Interactions(interactions=$interactions, linked=$linked, meta=$meta)"
    }

    companion object {
        fun buildInteractions(type: String?, aboId: String?, status: String?, origin: String?): Interactions =
            Interactions().also { interactions ->
                interactions.interactions = listOf(
                    Interaction()
                        .also {
                            it.type = type
                            it.status = status
                            it.links = InteractionLinks().also { links -> links.aboId = aboId }
                        }
                )
                interactions.meta = Meta().also { it.origin = origin }
            }

        /**
         * Example: createVisits("42", "home") yields one Interaction with type "visits", a null
         * status and links.aboId "42", plus meta.origin "home"; linked stays null.
         */
        fun createVisits(aboId: String, origin: String): Interactions =
            buildInteractions(
                type = "visits",
                aboId = aboId,
                status = null,
                origin = origin
            )

        fun createFavorites(aboId: String, origin: String): Interactions =
            buildInteractions(
                type = "favorites",
                aboId = aboId,
                status = null,
                origin = origin
            )
    }
}
