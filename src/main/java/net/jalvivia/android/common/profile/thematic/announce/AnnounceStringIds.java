/*
 * Collects the string ids of the five thematic announce titles, so formatting code can fetch each
 * title's text through one class.
 */
package net.jalvivia.android.common.profile.thematic.announce;

import net.jalvivia.android.R;

/**
 * String resource ids of the thematic announce titles.
 */
public final class AnnounceStringIds {
    public static final int freeTime = R.string.thematic_announce_free_time;
    public static final int holiday = R.string.thematic_announce_holiday;
    public static final int singleObject = R.string.thematic_announce_single_object;
    public static final int favoriteBook = R.string.thematic_announce_favorite_book;
    public static final int profession = R.string.thematic_announce_profession;
}
