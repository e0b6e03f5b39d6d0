package net.jalvivia.android.inboxplugin;

/**
 * Takes a message that an input plugin has composed and wants sent.
 */
public interface PostMessageListener {
    void send(String message);
}
