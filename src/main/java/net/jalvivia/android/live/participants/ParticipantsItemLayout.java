package net.jalvivia.android.live.participants;

/**
 * Compile-time constant inlined into every reader; change it only with a full rebuild.
 */
public final class ParticipantsItemLayout {
  public static final int itemLayout = 2131492884;
}
