/*
 * Holds a single compile-time int constant and no other members.
 */
package net.jalvivia.android.inbox;

public final class InboxResourceIds {

  public static final int id = 2131689475;
}
