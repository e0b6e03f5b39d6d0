package net.jalvivia.android.photo;

/**
 * String resource ids held as constants, used by photo code.
 */
public final class StringIds {

	public static final int first = 2132017678;
	public static final int second = 2132017682;

	
}
