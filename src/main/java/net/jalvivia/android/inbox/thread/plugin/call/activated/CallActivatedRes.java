/*
 * Holds one int constant, layout, with a fixed value.
 */
package net.jalvivia.android.inbox.thread.plugin.call.activated;

public final class CallActivatedRes {
    public static final int layout = 2131624586;
}
