package net.jalvivia.android.inboxplugin;

/**
 * A message plugin: gives the binder of its message type.
 */
public interface InboxPluginFactory {
    InboxItemBinder getBinder();
}
