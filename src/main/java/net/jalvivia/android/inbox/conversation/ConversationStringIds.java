/*
 * Exposes the conversation_quotas_remaining plurals resource id from the app's R class as a
 * constant.
 */
package net.jalvivia.android.inbox.conversation;

public final class ConversationStringIds {

  public static final int id = net.jalvivia.android.R.plurals.conversation_quotas_remaining;
}
