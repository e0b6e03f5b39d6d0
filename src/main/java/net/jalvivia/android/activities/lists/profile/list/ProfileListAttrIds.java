/*
 * Groups four int identifier constants for the profile list package in one final class.
 */
package net.jalvivia.android.activities.lists.profile.list;

public final class ProfileListAttrIds {
	public static final int firstAttrId = 2130772035;
	public static final int fourthAttrId = 2130772038;
	public static final int secondAttrId = 2130772036;
	public static final int thirdAttrId = 2130772037;
}
