/*
 * Provides a search panel for animated images. It inflates its own layout, forwards typed text to
 * a GiphyInputController through a text watcher, and redraws itself as the controller publishes
 * GiphyInputState values. States are observed only while the view is attached, from
 * onAttachedToWindow until onDetachedFromWindow. A tap on a result travels through
 * GiphySelectionListener to the host's PostMessageListener, which receives the image URL. The host
 * must call setBackPressedListener before onBackPressed or reset are used, because both call that
 * listener directly.
 */
package net.jalvivia.android.inbox.write.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import java.util.List;

import net.jalvivia.android.app.utils.ViewUtils;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.inbox.conversation.messages.MessageStrings;
import net.jalvivia.android.inbox.write.helpers.WriteHelper;
import net.jalvivia.android.inboxplugin.PostMessageListener;
import net.jalvivia.android.inboxplugin.giphy.common.OnGiphyClickListener;
import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy;
import net.jalvivia.android.inboxplugin.giphy.databinding.GiphyViewBinding;
import net.jalvivia.android.inboxplugin.giphy.input.GiphyInputController;
import net.jalvivia.android.inboxplugin.giphy.input.GiphyInputFactory;
import net.jalvivia.android.inboxplugin.giphy.input.presentation.GiphyInputState;

public class GiphyInputLayout extends RelativeLayout
{
    public final GiphyViewBinding binding;
    public GiphyInputController giphyInput;
    public GiphyInputTextWatcher textWatcher;
    public Observer<GiphyInputState> stateObserver;
    public PostMessageListener postMessageListener;
    public BackPressedListener backPressedListener;
    
    public GiphyInputLayout(final Context context) {
        this(context, null);
    }
    
    public GiphyInputLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public GiphyInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // binding must be assigned before setUp, which reads its children.
        this.binding = GiphyViewBinding.inflate(LayoutInflater.from(this.getContext()), this);
        this.setUp();
    }
    
    public final void setUp() {
        final GiphyInputFactory factory = new GiphyInputFactory();
        // The executor comes from DependencyRegistry, so an ExecutorFactory is expected to be
        // registered there before this view is constructed.
        this.giphyInput = new GiphyInputController(DependencyRegistry.INSTANCE.get(ExecutorFactory.class).getExecutorService(), factory.createInteractor(), factory.states);
        this.binding.giphyList.setOnGiphyClickListener(new GiphySelectionListener(this));
        // The clear button is the watcher's anchor view: the watcher hides it when the field
        // becomes empty and shows it when text appears.
        this.textWatcher = new GiphyInputTextWatcher(this.getResources().getString(MessageStrings.giphySource), this.giphyInput, this.binding.clearButton);
        this.binding.searchInput.addTextChangedListener(this.textWatcher);
        this.binding.clearButton.setOnClickListener(view -> this.onClearClicked(view));
        // The observer is only created here; it starts receiving states in onAttachedToWindow.
        this.stateObserver = state -> this.onStateChanged(state);
    }
    
    /**
     * Emptying the field fires the watcher's onTextChanged, which starts a search from the
     * conversation-derived query.
     */
    private void onClearClicked(final View view) {
        this.binding.searchInput.setText("");
    }
    
    /**
     * Any state other than these four types leaves the display unchanged.
     */
    private void onStateChanged(final GiphyInputState state) {
        if (state instanceof GiphyInputState.Loading) {
            this.showLoading();
        }
        else if (state instanceof GiphyInputState.Error) {
            this.showErrorState();
        }
        else if (state instanceof GiphyInputState.Empty) {
            this.showEmptyState();
        }
        else if (state instanceof GiphyInputState.Loaded) {
            this.showGiphys(((GiphyInputState.Loaded)state).getGiphys());
        }
    }
    
    /**
     * Receives the listener captured when setBackPressedListener ran, not the value read from the
     * field at click time.
     */
    public static void onBackClicked(final BackPressedListener listener, final View view) {
        listener.onBackPressed();
    }
    
    public void onBackPressed() {
        this.backPressedListener.onBackPressed();
    }
    
    public void clearText() {
        this.binding.searchInput.setText("");
    }
    
    public void focusInput() {
        this.binding.searchInput.requestFocus();
        ViewUtils.showSoftInput2(this.binding.searchInput);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever has no lifecycle owner, so the removeObserver call in
        // onDetachedFromWindow is what stops updates.
        this.giphyInput.getStates().observeForever(this.stateObserver);
    }
    
    @Override
    public void onDetachedFromWindow() {
        // After a detach, selections send nothing until setPostMessageListener is called again,
        // because GiphySelectionListener checks this field for null.
        this.postMessageListener = null;
        super.onDetachedFromWindow();
        this.giphyInput.getStates().removeObserver(this.stateObserver);
    }
    
    public void onHide() {
    }
    
    public void search(final String query) {
        this.giphyInput.search(query, null);
    }
    
    /**
     * Returns through the back listener, then clears the field. Clearing fires the watcher, which
     * starts a fresh conversation-derived search.
     */
    public void reset(final boolean sending) {
        this.onBackPressed();
        this.clearText();
    }
    
    public void showEmptyState() {
        // The status view is shown only while loading.
        this.binding.statusView.setVisibility(View.GONE);
        this.updateClearButton();
        this.binding.giphyList.showEmptyState();
    }
    
    /**
     * Same steps as showEmptyState: hide the status view, sync the clear button, then update the
     * list.
     */
    public void showErrorState() {
        this.binding.statusView.setVisibility(View.GONE);
        this.updateClearButton();
        this.binding.giphyList.showErrorState();
    }
    
    /**
     * Hides the status view and syncs the clear button before handing the results to the list.
     */
    public void showGiphys(final List<Giphy> list) {
        this.binding.statusView.setVisibility(View.GONE);
        this.updateClearButton();
        this.binding.giphyList.showGiphys(list);
    }
    
    /**
     * The clear button is hidden during loading whatever the text; updateClearButton brings it
     * back when a result state arrives.
     */
    public void showLoading() {
        this.binding.statusView.setVisibility(View.VISIBLE);
        this.binding.clearButton.setVisibility(View.GONE);
        this.binding.giphyList.showLoading();
    }
    
    /**
     * Shows the button when the field holds at least one character, so "cat" shows it and "" hides
     * it.
     */
    public final void updateClearButton() {
        if (this.binding.searchInput.getText().length() > 0) {
            this.binding.clearButton.setVisibility(View.VISIBLE);
        }
        else {
            this.binding.clearButton.setVisibility(View.GONE);
        }
    }
    
    public void setBackPressedListener(final BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
        // The field and the back button's click handler refer to the same listener.
        this.binding.backButton.setOnClickListener(view -> onBackClicked(backPressedListener, view));
    }
    
    public void setConversationHelper(final WriteHelper conversationHelper) {
        this.textWatcher.setConversationHelper(conversationHelper);
    }
    
    public void setPostMessageListener(final PostMessageListener postMessageListener) {
        this.postMessageListener = postMessageListener;
    }
    
    public interface BackPressedListener
    {
        void onBackPressed();
    }
    
    /**
     * Sends only when a post listener is present and the tapped item is non-null; the message sent
     * is the image's URL.
     */
    public static class GiphySelectionListener implements OnGiphyClickListener
    {
        public final GiphyInputLayout layout;
        
        public GiphySelectionListener(final GiphyInputLayout layout) {
            this.layout = layout;
        }
        
        @Override
        public void onGiphySelected(final Giphy giphy) {
            if (this.layout.postMessageListener != null && giphy != null) {
                this.layout.postMessageListener.send(giphy.getUrl());
            }
        }
    }
}
