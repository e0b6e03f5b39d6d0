/*
 * Exposes the place item layout resource id as a public constant.
 */
package net.jalvivia.android.algolia;

import net.jalvivia.android.R;

public final class AlgoliaLayout {
    public static final int placeItem = R.layout.place_item;
}
