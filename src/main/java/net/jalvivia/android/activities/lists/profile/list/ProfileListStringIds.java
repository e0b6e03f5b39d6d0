/*
 * Holds a single int identifier constant for the profile list package.
 */
package net.jalvivia.android.activities.lists.profile.list;

public final class ProfileListStringIds {
	public static final int stringId = 2131953698;
}
