/*
 * Two int literals, named for a title and a subtitle.
 */
package net.jalvivia.android.activities.list.favorites;

public final class FavoritesStrings {
    public static final int titleStringId = 2132017773;
    public static final int subtitleStringId = 2132017774;

}
