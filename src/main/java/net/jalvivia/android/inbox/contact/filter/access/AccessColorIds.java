/*
 * Holds two int constants; darkColorId has the same value as InboxColorIds.id.
 */
package net.jalvivia.android.inbox.contact.filter.access;

public final class AccessColorIds {

  public static final int lightColorId = 2131099694;

  public static final int darkColorId = 2131099703;
}
