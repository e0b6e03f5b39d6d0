/*
 * Holds two int constants whose values are consecutive.
 */
package net.jalvivia.android.inbox.conversation.messages;

public final class MessageLabelIds {

  public static final int firstLabelId = 2131886082;

  public static final int secondLabelId = 2131886083;
}
