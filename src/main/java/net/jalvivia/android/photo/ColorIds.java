package net.jalvivia.android.photo;

/**
 * Colour resource ids held as constants, used by photo code.
 */
public final class ColorIds {

	public static final int hintColor = 2131099703;

	public static final int snackbarAccent = 2131099945;

	
}
