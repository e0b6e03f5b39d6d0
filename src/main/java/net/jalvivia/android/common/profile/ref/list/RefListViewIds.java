/*
 * Names the ref-list layouts' views in one class. Each field copies one generated id whose
 * resource name often differs from the field name, so when a layout changes, search by the id
 * rather than by the field.
 */
package net.jalvivia.android.common.profile.ref.list;

/**
 * View ids of the ref-list layouts. A tab item's text and indicator are its emptyText and
 * emptyIcon.
 */
public final class RefListViewIds {
    public static final int actionButton = R.id.refListActionButton;
    public static final int avatarImage = R.id.referentialItemDot;
    public static final int barrier = R.id.refListBarrier;
    public static final int contentFrame = R.id.fragmentContainer;
    public static final int detailText = R.id.referentialItemValue;
    public static final int emptyContainer = R.id.refListViewMore;
    public static final int emptyIcon = R.id.tabItemIndicatorView;
    public static final int emptyText = R.id.tabItemTextView;
    /**
     * footerInclude holds the search tab item's id, and headerInclude holds the profile tab item's
     * id.
     */
    public static final int footerInclude = R.id.reflistTabItemSearch;
    public static final int headerInclude = R.id.reflistTabItemProfile;
    public static final int nameText = R.id.referentialItemTitle;
    public static final int recyclerView = R.id.refListRecyclerView;
    public static final int titleText = R.id.referentialItemSection;
}
