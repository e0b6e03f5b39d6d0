/*
 * Holds one int constant, assigned once in the static initializer.
 */
package net.jalvivia.android.activities.lists.blocked.profiles;

public final class BlockedProfilesIds {
    public final static int contentId;

    static {
        contentId = 2131099692;
    }
}
