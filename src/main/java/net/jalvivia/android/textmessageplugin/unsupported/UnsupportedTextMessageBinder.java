/*
 * Binds messages of an unsupported kind. It reuses the text layout, lookup and colors but ignores
 * the incoming text and writes a fixed placeholder string whenever a read or unread color is
 * applied. The placeholder therefore appears only after one of the color methods has run.
 */
package net.jalvivia.android.textmessageplugin.unsupported;

import android.view.View;
import android.widget.TextView;

import net.jalvivia.android.textmessageplugin.TextMessageBinder;
import net.jalvivia.android.textmessageplugin.TextMessageIds;
import net.jalvivia.android.textmessageplugin.TextMessageLayouts;
import net.jalvivia.android.textmessageplugin.TextMessageStrings;

public class UnsupportedTextMessageBinder extends TextMessageBinder {

  @Override
  public void bindMessage(View itemView, CharSequence text) {}

  @Override
  public int getLayoutId() {
    return TextMessageLayouts.layoutId;
  }

  @Override
  public void applyUnreadColor(View itemView) {
    super.applyUnreadColor(itemView);
    TextView messageView = (TextView) itemView.findViewById(TextMessageIds.textViewId);
    // setText with the resource id shows the same text as the resolved string used in
    // applyReadColor.
    messageView.setText(TextMessageStrings.unsupportedTextId);
  }

  @Override
  public void applyReadColor(View itemView) {
    super.applyReadColor(itemView);
    TextView messageView = (TextView) itemView.findViewById(TextMessageIds.textViewId);
    messageView.setText(itemView.getContext().getString(TextMessageStrings.unsupportedTextId));
  }
}
