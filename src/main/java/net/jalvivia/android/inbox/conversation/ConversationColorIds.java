/*
 * Holds two int constants; firstColorId matches InboxColorIds.id in value.
 */
package net.jalvivia.android.inbox.conversation;

public final class ConversationColorIds {

  public static final int firstColorId = 2131099703;

  public static final int secondColorId = 2131099997;
}
