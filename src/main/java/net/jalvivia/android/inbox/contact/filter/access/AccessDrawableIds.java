/*
 * Holds two fixed int constants and no behavior or state.
 */
package net.jalvivia.android.inbox.contact.filter.access;

public final class AccessDrawableIds {

  public static final int firstDrawableId = 2131231105;

  public static final int secondDrawableId = 2131231274;
}
