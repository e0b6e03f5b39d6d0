/*
 * Layout IDs: BlockedProfilesBinding.inflate uses profilesLayout, and
 * BlockedProfilesFlipperBinding.inflate uses flipperLayout.
 */
package net.jalvivia.android.activities.lists.blocked.profiles;

public final class BlockedProfilesLayoutIds {
    // Layout file
    public final static int profilesLayout;

    // Layout file
    public final static int flipperLayout;

    static {
        profilesLayout = 2131624111;
        flipperLayout = 2131624112;
    }
}
