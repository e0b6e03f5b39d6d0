/*
 * Hosts the message composer as a ViewFlipper with two panels: child 0 is the text input and child
 * 1 is the Giphy search panel. The text input's send button switches to the Giphy panel, and its
 * attach button hands a Spotify route to the IntentCallback. The Giphy panel's back callback flips
 * back to child 0. setUp must run before use, since it installs the text module and the listeners
 * that forward messages to KeyboardSender tagged "text" or "giphy". restoreInput and
 * setSendingState act on whichever panel is displayed, and the displayed child is kept across
 * recreation through a saved Bundle.
 */
package net.jalvivia.android.inbox.write.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvivia.android.app.write.keyboard.IntentCallback;
import net.jalvivia.android.inbox.conversation.messages.MessageStrings;
import net.jalvivia.android.inbox.conversation.messages.databinding.GiphyInputBinding;
import net.jalvivia.android.inbox.write.helpers.GiphyQueries;
import net.jalvivia.android.inbox.write.helpers.SpotifyQueries;
import net.jalvivia.android.inbox.write.helpers.WriteHelper;
import net.jalvivia.android.inboxplugin.InboxPluginCallbacks;
import net.jalvivia.android.inboxplugin.PostMessageListener;
import net.jalvivia.android.inboxplugin.TypeMessageListener;
import net.jalvivia.android.keyboard.KeyboardSender;
import net.jalvivia.android.keyboard.detector.KeyboardDetectorRelativeLayout;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.textmessageplugin.input.TextMessageInputFactory;
import net.jalvivia.android.tracker.AppTracker;

public class KeyboardCustomView extends KeyboardDetectorRelativeLayout
{
    public final GiphyInputBinding binding;
    public WriteHelper conversationHelper;
    public AppTracker tracker;
    public AppRouter router;
    public IntentCallback keyboardListener;
    public KeyboardSender keyboardSender;
    public InboxPluginCallbacks typeListener;
    
    public KeyboardCustomView(final Context context) {
        super(context);
        // Each constructor inflates the layout before initListeners, which reaches into the
        // inflated text input's binding.
        this.binding = GiphyInputBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.initListeners();
    }
    
    public KeyboardCustomView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.binding = GiphyInputBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.initListeners();
    }
    
    public KeyboardCustomView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = GiphyInputBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.initListeners();
    }
    
    public final void initListeners() {
        // In the text input, sendButton opens the Giphy panel and attachButton opens the Spotify
        // route.
        this.binding.textInput.binding.sendButton.setOnClickListener(view -> this.onGiphyClicked(view));
        this.binding.textInput.binding.attachButton.setOnClickListener(view -> this.onSpotifyClicked(view));
    }
    
    private void onGiphyClicked(final View view) {
        this.showGiphy();
    }
    
    private void onSpotifyClicked(final View view) {
        this.openSpotify();
    }
    
    public void clearInputFocus() {
        this.binding.textInput.dismissKeyboard();
    }
    
    public void clearText() {
        this.binding.textInput.clearText();
    }
    
    @Override
    public void onRestoreInstanceState(final Parcelable parcelable) {
        // A Bundle from onSaveInstanceState is unwrapped to its SUPER_STATE entry for the parent.
        // Any other Parcelable is passed through, and the flipper keeps its current child.
        super.onRestoreInstanceState(parcelable instanceof Bundle ? ((Bundle)parcelable).getParcelable("SUPER_STATE") : parcelable);
        if (parcelable instanceof Bundle) {
            // A missing key falls back to 0, the text panel.
            this.binding.flipper.setDisplayedChild(((Bundle)parcelable).getInt("VIEW_FLIPPER_POSITION", 0));
        }
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The parent's state is nested under SUPER_STATE so onRestoreInstanceState can unwrap it;
        // both key names must match those read there.
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState());
        bundle.putInt("VIEW_FLIPPER_POSITION", this.binding.flipper.getDisplayedChild());
        return bundle;
    }
    
    /**
     * Tracking is skipped without a tracker, and the query falls back to "love" without a
     * WriteHelper. The route is built only when keyboardListener is set, and it then uses router,
     * which setUp assigns alongside it.
     */
    public final void openSpotify() {
        if (this.tracker != null) {
            this.tracker.trackEvent("ConversationDetailScreen", "KeyboardSpotify_tap", null);
        }
        String queryOf;
        if (this.conversationHelper != null) {
            queryOf = SpotifyQueries.queryOf(this.conversationHelper);
        }
        else {
            queryOf = "love";
        }
        if (this.keyboardListener != null) {
            this.keyboardListener.onIntent(this.router.mainRoutes().mainTab(queryOf, MessageStrings.spotifySource));
        }
    }
    
    public void restoreInput() {
        // Index 1 means the Giphy panel is showing; any other index is treated as the text panel.
        if (this.binding.flipper.getDisplayedChild() == 1) {
            this.binding.giphyInput.onHide();
        }
        else {
            this.binding.textInput.resetInput();
        }
    }
    
    public void sendText() {
        this.binding.textInput.submitText();
    }
    
    /**
     * The fields are stored first because the listeners created below read tracker, keyboardSender
     * and typeListener from them when they fire.
     */
    public void setUp(final WriteHelper conversationHelper, final AppTracker tracker, final AppRouter router, final String discussionId, final IntentCallback keyboardListener, final KeyboardSender keyboardSender, final InboxPluginCallbacks typeListener) {
        this.conversationHelper = conversationHelper;
        this.tracker = tracker;
        this.router = router;
        this.keyboardListener = keyboardListener;
        this.keyboardSender = keyboardSender;
        this.typeListener = typeListener;
        // setModule starts the module's input right away.
        this.binding.textInput.setModule(new TextMessageInputFactory(discussionId, this.binding.textInput));
        this.binding.textInput.setPostMessageListener(new MessageSender("text"));
        this.binding.textInput.setTypeMessageListener(new TypingCallback());
        // setupGiphy reads conversationHelper, so it must run after that field is assigned.
        this.setupGiphy();
    }
    
    public void setSendingState(final boolean sending) {
        if (this.binding.flipper.getDisplayedChild() == 1) {
            // On the Giphy panel, reset flips back to the text panel through GiphyBackCallback and
            // clears the search field.
            this.binding.giphyInput.reset(sending);
        }
        else {
            this.binding.textInput.setSending(sending);
        }
    }
    
    public final void showGiphy() {
        if (this.tracker != null) {
            this.tracker.trackEvent("ConversationDetailScreen", "Keyboard_Giphy_tap", null);
        }
        // Shows the Giphy panel, then gives its search field focus and requests the soft keyboard.
        this.binding.flipper.setDisplayedChild(1);
        this.binding.giphyInput.focusInput();
    }
    
    public final void setupGiphy() {
        this.binding.giphyInput.setConversationHelper(this.conversationHelper);
        // Runs an initial search from the conversation-derived query, so the panel has results
        // before anything is typed.
        this.binding.giphyInput.search(GiphyQueries.queryOf(this.conversationHelper));
        this.binding.giphyInput.setBackPressedListener(new GiphyBackCallback());
        this.binding.giphyInput.setPostMessageListener(new GiphySendCallback("giphy"));
    }
    
    public class GiphyBackCallback implements GiphyInputLayout.BackPressedListener
    {
        @Override
        public void onBackPressed() {
            KeyboardCustomView.this.binding.flipper.setDisplayedChild(0);
        }
    }
    
    /**
     * Records the tap event when a tracker exists, then takes the shared send path with the tag it
     * was given.
     */
    public class GiphySendCallback extends MessageSender
    {
        public GiphySendCallback(final String tag) {
            super(tag);
        }
        
        @Override
        public void send(final String message) {
            if (KeyboardCustomView.this.tracker != null) {
                KeyboardCustomView.this.tracker.trackEvent("ConversationDetailScreen", "Send_Giphy_tap", null);
            }
            super.send(message);
        }
    }
    
    /**
     * Forwards each posted message to keyboardSender with the tag fixed at construction;
     * keyboardSender must already be set by setUp.
     */
    public class MessageSender implements PostMessageListener
    {
        public final String tag;
        
        public MessageSender(final String tag) {
            this.tag = tag;
        }
        
        @Override
        public void send(final String message) {
            KeyboardCustomView.this.keyboardSender.send(this.tag, message);
        }
    }
    
    /**
     * Each typing event calls typeListener.initialize; TextInputView reports typing only for
     * non-empty text.
     */
    public class TypingCallback implements TypeMessageListener
    {
        @Override
        public void onTypeMessage() {
            KeyboardCustomView.this.typeListener.initialize();
        }
    }
}
