package net.jalvivia.android.live.participants;

/**
 * Two fixed integer literals, held as compile-time constants with no behaviour.
 */
public final class ParticipantsStrings {
  public static final int titleText = 2131952576;

  public static final int subtitleText = 2131952577;
}
