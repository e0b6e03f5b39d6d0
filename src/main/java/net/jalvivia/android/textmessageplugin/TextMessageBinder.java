/*
 * Binds plain text messages into inbox item views. Each call looks up the same TextView by id
 * inside the given item view, then either sets its text or recolors it: unread items get the
 * disabled color and read items the enabled one.
 */
package net.jalvivia.android.textmessageplugin;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvivia.android.inboxplugin.InboxItemBinder;

public class TextMessageBinder implements InboxItemBinder {

  @Override
  public void bindMessage(View itemView, CharSequence text) {
    TextView messageView = findTextView(itemView);
    messageView.setText(text);
  }

  @Override
  public int getLayoutId() {
    return TextMessageLayouts.layoutId;
  }

  @Override
  public void applyUnreadColor(View itemView) {
    TextView messageView = findTextView(itemView);
    messageView.setTextColor(ContextCompat.getColor(itemView.getContext(), TextMessageColorResources.disabledColorResId));
  }

  @Override
  public void applyReadColor(View itemView) {
    TextView messageView = findTextView(itemView);
    messageView.setTextColor(ContextCompat.getColor(itemView.getContext(), TextMessageColorResources.enabledColorResId));
  }

  /**
   * Every binding method goes through this lookup, so the item view must contain a TextView with
   * this id. A missing view gives null and the following call throws.
   */
  public final TextView findTextView(View itemView) {
    return (TextView) itemView.findViewById(TextMessageIds.textViewId);
  }

}
