package net.jalvivia.android.photo;

/**
 * Style resource ids held as constants, used by photo code.
 */
public final class StyleIds {

	public static final int videoRoomModerationSheet = 2132017678;
	public static final int layerDialogTheme = 2132017682;

	
}
