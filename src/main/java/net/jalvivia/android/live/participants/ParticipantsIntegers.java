/*
 * A single fixed integer constant; the class carries no logic or state.
 */
package net.jalvivia.android.live.participants;

public final class ParticipantsIntegers {
  public static final int gridSpan = 2131492884;
}
