/*
 * Four fixed integer constants, one per field, with no methods or mutable state.
 */
package net.jalvivia.android.live.participants;

public final class ParticipantsLayouts {
  public static final int mainLayout = 2131624164;

  public static final int listLayout = 2131624197;

  public static final int emptyLayout = 2131624290;

  public static final int itemLayout = 2131624302;
}
