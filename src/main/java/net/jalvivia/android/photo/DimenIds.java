/*
 * Dimension resource id constants used by the photo package.
 */
package net.jalvivia.android.photo;

public final class DimenIds {

	public static final int facebookGridSpacing = 2131165895;
	public static final int second = 2131165917;

	
}
