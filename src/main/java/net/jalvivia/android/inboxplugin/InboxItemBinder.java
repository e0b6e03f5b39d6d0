package net.jalvivia.android.inboxplugin;

import android.view.View;

/**
 * Renders one kind of message inside a conversation row: its layout, its content, and its side.
 */
public interface InboxItemBinder {

    int getLayoutId();

    void bindMessage(View container, CharSequence message);

    /** The row is the signed-in member's own message. */
    default void applyReadColor(View container) {
    }

    /** The row is the other member's message. */
    default void applyUnreadColor(View container) {
    }

    default void onAttached(View container) {
    }

    default void onDetached(View container) {
    }
}
