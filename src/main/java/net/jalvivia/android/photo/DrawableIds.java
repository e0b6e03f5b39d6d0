package net.jalvivia.android.photo;

/**
 * Drawable resource ids held as constants, used by photo code.
 */
public final class DrawableIds {

	public static final int first = 2131165895;
	public static final int second = 2131165917;

	
}
