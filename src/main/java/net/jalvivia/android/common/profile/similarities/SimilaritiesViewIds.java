/*
 * Names the similarities views in one class: the first three fields hold the ids of one row, and
 * the rest hold the ids of the block around the list.
 */
package net.jalvivia.android.common.profile.similarities;

import net.jalvivia.android.R;

/**
 * View ids of the similarities block and of its rows.
 */
public final class SimilaritiesViewIds {
    public static final int itemDivider = R.id.similarity_divider;
    public static final int labelText = R.id.similarity_label;
    public static final int valueText = R.id.similarity_value;
    public static final int listDivider = R.id.similarities_divider;
    /**
     * firstIcon holds the member's icon id, and secondIcon holds the viewer's own.
     */
    public static final int firstIcon = R.id.similarities_member_icon;
    public static final int secondIcon = R.id.similarities_me_icon;
    public static final int firstContainer = R.id.similarities_header;
    /**
     * firstText is the header's toggle, and secondText is the list's title.
     */
    public static final int firstText = R.id.similarities_toggle;
    public static final int recyclerView = R.id.similarities_recycler;
    public static final int secondContainer = R.id.similarities_list_container;
    public static final int secondText = R.id.similarities_title;
    public static final int marginSpace = R.id.similarities_margin;
}
