/*
 * Finds the views of a plugin message row once, in bind. The root must be a LinearLayout, or the
 * cast in bind throws. The bubble and the text are whatever findViewById returns, so each is null
 * when its id is absent from the row.
 */
package net.jalvivia.android.inboxplugin.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.R;

/** Binding of a message row: the row, the bubble that holds the plugin's view, the receipt text. */
public final class PluginMessageBinding implements ViewBinding {
    public final LinearLayout layout;
    public final ViewGroup bubble;
    public final TextView text;

    private PluginMessageBinding(LinearLayout layout, ViewGroup bubble, TextView text) {
        this.layout = layout;
        this.bubble = bubble;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return layout;
    }

    public static PluginMessageBinding bind(View rootView) {
        return new PluginMessageBinding((LinearLayout) rootView,
            rootView.findViewById(R.id.plugin_message_bubble), rootView.findViewById(R.id.plugin_message_text));
    }
}
