/*
 * Holds two int constants with consecutive values and no behavior.
 */
package net.jalvivia.android.inbox.conversation.messages;

public final class MessageStyleIds {

  public static final int firstStyleId = 2132017163;

  public static final int secondStyleId = 2132017164;
}
