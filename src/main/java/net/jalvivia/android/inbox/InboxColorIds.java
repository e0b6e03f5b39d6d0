/*
 * Holds one int constant, equal in value to AccessColorIds.darkColorId and
 * ConversationColorIds.firstColorId.
 */
package net.jalvivia.android.inbox;

public final class InboxColorIds {

  public static final int id = 2131099703;
}
