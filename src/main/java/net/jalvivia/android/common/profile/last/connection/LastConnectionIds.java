/*
 * Holds one compile-time int constant, which is inlined into any class that reads it.
 */
package net.jalvivia.android.common.profile.last.connection;

final public class LastConnectionIds {
    public final static int lastConnectionLabel = 2131099692;
}
