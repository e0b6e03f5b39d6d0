/*
 * Holds one int constant fixed at compile time; the class has no behavior.
 */
package net.jalvivia.android.inbox;

public final class InboxStringIds {

  public static final int id = 2131951948;
}
