/*
 * Pairs each theming category with a lowercase id and a separate code string; NOTHING is the
 * category with code UNDEF.
 */
package net.jalvivia.android.categories.theming

enum class ThemingCategory(
    val id: String,
    val code: String
) {
    ONLINE("online", "ONS"),
    SHUFFLE("shuffle", "DATEROULETTE"),
    GENTLEMAN("gentleman", "GENTLEMAN_RECO"),
    BEHAVIOR("behavior", "BEHAVIOR_RECO"),
    AROUNDME("aroundme", "AROUND_ME"),
    FAVS("favs", "THEIR_FAVORITES"),
    SEARCH("search", "RS"),
    REVERSESEARCH("reversesearch", "REVERSE_SEARCH"),
    NOTHING("nothing", "UNDEF");

    companion object

}
