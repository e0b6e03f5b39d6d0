/*
 * Plugin factory for unsupported messages that creates one UnsupportedTextMessageBinder at
 * construction and returns that same instance from every getBinder call.
 */
package net.jalvivia.android.textmessageplugin.unsupported;

import net.jalvivia.android.inboxplugin.InboxItemBinder;
import net.jalvivia.android.inboxplugin.InboxPluginFactory;

public class UnsupportedTextMessagePlugin implements InboxPluginFactory {

  public final UnsupportedTextMessageBinder binder;

  public UnsupportedTextMessagePlugin() {
    this.binder = new UnsupportedTextMessageBinder();
  }

  @Override
  public InboxItemBinder getBinder() {
    return binder;
  }
}
