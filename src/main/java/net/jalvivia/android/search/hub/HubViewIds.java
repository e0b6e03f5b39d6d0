/*
 * Names the view ids used on the hub screens; each field copies one R.id value. Several field
 * names do not echo their target, so check the R.id name before reusing a field.
 */
package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

public final class HubViewIds {
    public static final int MORE_BUTTON = R.id.hub_more_button;
    public static final int cancelButton = R.id.hub_delete_cancel;
    public static final int confirmButton = R.id.hub_delete_confirm;
    public static final int deleteMenuItem = R.id.hub_delete_item;
    /**
     * hubIdActionButton is the menu button, while hubIdButton on the next line is the criteria
     * button.
     */
    public static final int hubIdActionButton = R.id.hub_menu_button;
    public static final int hubIdButton = R.id.hub_criteria_button;
    /**
     * The numbered chips map to the age, city and height chips, in that order.
     */
    public static final int hubIdFirstChip = R.id.hub_age_chip;
    public static final int hubIdFirstImage = R.id.hub_first_picture;
    /**
     * hubIdFirstText is the new-profiles text, and hubIdSecondText is the search name.
     */
    public static final int hubIdFirstText = R.id.hub_new_profiles;
    public static final int hubIdFlexbox = R.id.hub_criteria_chips;
    public static final int hubIdFourthImage = R.id.hub_fourth_picture;
    public static final int hubIdFragmentContainer = R.id.hub_savedsearches_fragment;
    public static final int hubIdGroup = R.id.hub_pictures_group;
    public static final int hubIdIncludedContent = R.id.hub_saved_search_content;
    public static final int hubIdSecondChip = R.id.hub_city_chip;
    public static final int hubIdSecondImage = R.id.hub_second_picture;
    public static final int hubIdSecondText = R.id.hub_search_name;
    public static final int hubIdSwipeRefresh = R.id.hub_swipe_refresh;
    public static final int hubIdThirdChip = R.id.hub_height_chip;
    public static final int hubIdThirdImage = R.id.hub_third_picture;
    public static final int hubIdTitle = R.id.hub_criteria_title;
    public static final int hubIdToolbar = R.id.hub_toolbar;
}
