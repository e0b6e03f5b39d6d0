package net.jalvivia.android.photo;

/**
 * Dimension resource ids held as constants, used by photo code.
 */
public final class DimenIds {

	public static final int first = 2131099703;

	public static final int second = 2131099945;

	
}
