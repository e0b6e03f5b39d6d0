package net.jalvivia.android.inboxplugin;

/**
 * Told each time the member types in an input plugin.
 */
public interface TypeMessageListener {
    void onTypeMessage();
}
