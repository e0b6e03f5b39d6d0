/*
 * Holds three int constants whose values run consecutively, each one above the last.
 */
package net.jalvivia.android.inbox.conversation.messages;

public final class MessageDimenIds {

  public static final int firstDimen = 2131165469;

  public static final int secondDimen = 2131165470;

  public static final int thirdDimen = 2131165471;
}
