/*
 * Plugin factory for text messages that creates one TextMessageBinder at construction and returns
 * that same instance from every getBinder call.
 */
package net.jalvivia.android.textmessageplugin;

import net.jalvivia.android.inboxplugin.InboxItemBinder;
import net.jalvivia.android.inboxplugin.InboxPluginFactory;

public class TextMessagePlugin implements InboxPluginFactory {
  public final TextMessageBinder presenter;

  public TextMessagePlugin() {
    this.presenter = new TextMessageBinder();
  }

  @Override
  public InboxItemBinder getBinder() {
    return presenter;
  }
}
