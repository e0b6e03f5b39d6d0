/*
 * Names the view ids of the search result list; each field copies one R.id value.
 */
package net.jalvivia.android.search.list;

import net.jalvivia.android.R;

public final class ListIds {
    /**
     * listItem is the only field here without the listId prefix.
     */
    public static final int listItem = R.id.list_item;
    public static final int listIdHeader = R.id.list_header;
    public static final int listIdEmpty = R.id.list_empty;
    public static final int listIdErrorLayout = R.id.list_error;
    public static final int listIdLoaderLayout = R.id.list_loader;
    public static final int listIdMembersLayout = R.id.list_members;
    /**
     * listIdFooter and listIdFooterMembersLayout are separate ids: one for the footer, one for its
     * members.
     */
    public static final int listIdFooter = R.id.list_footer;
    public static final int listIdToolbar = R.id.list_toolbar;
    public static final int listIdViewFlipper = R.id.list_flipper;
    /**
     * listIdFirstButton is the subscribe view, and listIdSecondButton is the remove-criteria view.
     */
    public static final int listIdFirstButton = R.id.list_subscribe;
    public static final int listIdCount = R.id.list_count;
    public static final int listIdFooterMembersLayout = R.id.list_footer_members;
    public static final int listIdSecondButton = R.id.list_remove_criteria;
}
