package net.jalvivia.android.membersstore

/**
 * Member category, [apiValue] being the category name sent to the API.
 */
enum class MembersCategory(val apiValue: String) {
    /**
     * apiValue is sent to the API as is, so BEHAVIOR sends "behaviour".
     */
    ONLINE("online"),
    SHUFFLE("shuffle"),
    GENTLEMAN("gentleman"),
    BEHAVIOR("behaviour"),
    AROUND_ME("around_me"),
    THEY_HAVE_FAV_ME("potentialmutual"),
    REVERSE_SEARCH("reversesearch");
}
