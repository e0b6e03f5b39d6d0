/*
 * Holds one int constant fixed at compile time, with no behavior.
 */
package net.jalvivia.android.inbox.conversation.messages;

public final class MessageStringIds {

  public static final int id = 2131689480;
}
