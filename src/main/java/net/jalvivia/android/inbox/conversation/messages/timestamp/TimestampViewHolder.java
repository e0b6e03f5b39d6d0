/*
 * Holds a timestamp row in a RecyclerView: the text binding is created once in the constructor,
 * and bind writes the item's text into it on each reuse.
 */
package net.jalvivia.android.inbox.conversation.messages.timestamp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvivia.android.inbox.conversation.messages.databinding.TextBinding;

public class TimestampViewHolder extends RecyclerView.ViewHolder {

    public final TextBinding binding;

    public TimestampViewHolder(View itemView) {
        super(itemView);
        binding = TextBinding.bind(itemView);
    }

    public void bind(TimestampItem timestampItem) {
        binding.text.setText(timestampItem.getText());
    }
}
