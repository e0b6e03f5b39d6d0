/*
 * Names the hub screen's layout resources; each field copies the id of one R.layout entry.
 */
package net.jalvivia.android.search.hub;

import net.jalvivia.android.R;

public final class HubLayouts {
    public static final int CREATE_SAVED_SEARCH = R.layout.hub_create_saved_search;
    public static final int ERROR = R.layout.hub_error;
    public static final int PROGRESS = R.layout.hub_progress;
    public static final int SEARCH_CRITERIA = R.layout.hub_search_criteria;
    public static final int hubLayoutFragment = R.layout.hub_fragment;
    public static final int hubLayoutItemList = R.layout.hub_item_list;
    /**
     * placeholderItem points at the hub_more layout, so its name and its layout differ.
     */
    public static final int placeholderItem = R.layout.hub_more;
    public static final int savedSearchDeleteDialog = R.layout.hub_delete_dialog;
    /**
     * There are three separate saved-search row layouts: plain, empty and filled.
     */
    public static final int savedSearchItem = R.layout.hub_saved_search;
    public static final int savedSearchItemEmpty = R.layout.hub_saved_search_empty;
    public static final int savedSearchItemFilled = R.layout.hub_saved_search_filled;
    public static final int titleItem = R.layout.hub_title;
}
