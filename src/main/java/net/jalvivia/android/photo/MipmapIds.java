package net.jalvivia.android.photo;

/**
 * Mipmap resource id constants used by the photo package.
 */
public final class MipmapIds {

	public static final int first = 2131231007;
	public static final int second = 2131231217;

	
}
