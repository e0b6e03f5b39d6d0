/*
 * Holds two fixed int constants, firstId and secondId, with no behavior.
 */
package net.jalvivia.android.inbox;

public final class InboxLayoutIds {

  public static final int firstId = 2131624108;

  public static final int secondId = 2131624264;
}
