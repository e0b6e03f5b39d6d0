/*
 * Gathers int constants for the hub's text, one written as a literal and the rest copied from
 * R.string, so callers can name them through this class instead of through R directly.
 */
package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

public final class HubStrings {

    public static final int savedSearchMenu = 2131689483;

    /**
     * From here on every field reads R.string, so its value follows the resources built with the
     * app rather than a number fixed in this source.
     */
    public static final int resultCountTitle = R.string.hub_result_count_title;
    public static final int ageAlternative = R.string.hub_age_alternative;
    public static final int cityAlternative = R.string.hub_city_alternative;
    public static final int heightAlternative = R.string.hub_height_alternative;
    public static final int messageAlternative = R.string.hub_message_alternative;
    public static final int ageDefault = R.string.hub_age_default;
    public static final int cityDefault = R.string.hub_city_default;
    public static final int heightDefault = R.string.hub_height_default;
    public static final int messageDefault = R.string.hub_message_default;
    public static final int quotaNone = R.string.hub_quota_none;
    public static final int quotaMax = R.string.hub_quota_max;
}
