package net.jalvivia.android.photo;

/**
 * Layout resource id constant used by the photo package.
 */
public final class LayoutIds {

	public static final int first = 2131492870;

	
}
