/*
 * Turns each edit of the search field into a GiphyInputController search and toggles a companion
 * view's visibility. Non-empty text is searched as typed, together with the source string. An
 * empty field hides the companion view and searches a query built from the WriteHelper set through
 * setConversationHelper, with no source. Only onTextChanged does any work.
 */
package net.jalvivia.android.inbox.write.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.jalvivia.android.inbox.write.helpers.GiphyQueries;
import net.jalvivia.android.inbox.write.helpers.WriteHelper;
import net.jalvivia.android.inboxplugin.giphy.input.GiphyInputController;

public class GiphyInputTextWatcher implements TextWatcher
{
    /**
     * Passed as the second search argument for typed queries only; fallback searches pass null.
     */
    public final String source;
    public final View anchorView;
    public final GiphyInputController giphyInput;
    /**
     * Stays null until setConversationHelper runs, and it is handed to GiphyQueries.queryOf as it
     * is.
     */
    public WriteHelper conversationHelper;
    
    public GiphyInputTextWatcher(final String source, final GiphyInputController giphyInput, final View anchorView) {
        this.source = source;
        this.giphyInput = giphyInput;
        this.anchorView = anchorView;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        // For example, deleting the only character of "a" leaves length 0, so the view hides and
        // the fallback query runs.
        if (charSequence.length() == 0) {
            this.anchorView.setVisibility(View.GONE);
            // An empty field falls back to a query derived from the conversation
            this.giphyInput.search(GiphyQueries.queryOf(this.conversationHelper), null);
        }
        else {
            this.anchorView.setVisibility(View.VISIBLE);
            this.giphyInput.search(charSequence.toString(), this.source);
        }
    }
    
    public void setConversationHelper(final WriteHelper conversationHelper) {
        this.conversationHelper = conversationHelper;
    }
}
