/*
 * Layout ids inflated by the inflate methods of the two profile list bindings.
 */
package net.jalvivia.android.activities.lists.profile.list;

public final class ProfileListLayoutIds {
	public static final int itemLayoutId = 2131624508;
	public static final int layoutId = 2131624509;
}
