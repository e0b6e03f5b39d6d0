package net.jalvivia.android.rounded.avatar;

// Dimension resource ids of the rounded avatar.
public final class AvatarDimens {

  /**
   * Static final ints are inlined into callers, so changing one means recompiling its users.
   */
  public static final int avatarBorderWidth = 2131165892;
  public static final int avatarBorderRadius = 2131165893;

}
