/*
 * Implements a message composer whose send control is emojiButton, and the button's enabled flag
 * records whether the send layout is showing. Text changes notify the typing listener and switch
 * the layout between two ConstraintSets with an animated transition. Tapping the button or
 * pressing IME Done or Send posts the trimmed text to the PostMessageListener. submitText instead
 * hands the text to the module's input, so setModule must run first. Both listeners are cleared on
 * detach and must be set again after reattaching.
 */
package net.jalvivia.android.inbox.write.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvivia.android.app.utils.ViewUtils;
import net.jalvivia.android.inbox.conversation.messages.InterestLayoutIds;
import net.jalvivia.android.inbox.conversation.messages.MessageLabelIds;
import net.jalvivia.android.inbox.conversation.messages.databinding.MessageInputBinding;
import net.jalvivia.android.inboxplugin.PostMessageListener;
import net.jalvivia.android.inboxplugin.TypeMessageListener;
import net.jalvivia.android.textmessageplugin.input.TextMessageInputFactory;
import net.jalvivia.android.textmessageplugin.input.presentation.TextInputContract;

public class TextInputView extends FrameLayout implements TextInputContract
{
    public ConstraintSet hideConstraints;
    public ConstraintSet showConstraints;
    public PostMessageListener postMessageListener;
    public TypeMessageListener typeListener;
    public final MessageInputBinding binding;
    public TextMessageInputFactory module;
    
    public TextInputView(final Context context) {
        this(context, null);
    }
    
    public TextInputView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TextInputView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = MessageInputBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.setUp();
    }
    
    public final void setUp() {
        // Starting disabled matches hideConstraints, which is cloned from the inflated layout
        // before any change. showSendButton and hideSendButton read this flag so the same set is
        // not applied twice.
        this.binding.emojiButton.setEnabled(false);
        (this.showConstraints = new ConstraintSet()).clone(this.getContext(), InterestLayoutIds.sendVisibleLayout);
        (this.hideConstraints = new ConstraintSet()).clone(this.binding.inputLayout);
        this.binding.emojiButton.setOnClickListener(view -> this.onSendClicked(view));
        this.binding.editText.setOnEditorActionListener((view, actionId, event) -> this.onEditorAction(view, actionId, event));
        this.binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
            }
            
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }
            
            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                // Typing is reported only for non-empty text, so clearing the field does not count
                // as typing.
                if (TextInputView.this.typeListener != null && charSequence.length() > 0) {
                    TextInputView.this.typeListener.onTypeMessage();
                }
                TextInputView.this.updateSendButton(charSequence, before);
            }
        });
    }
    
    private void onSendClicked(final View view) {
        this.sendMessage();
    }
    
    private boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        return this.handleImeAction(actionId);
    }
    
    // Shows the send button only when text appears in a previously empty field
    public final void updateSendButton(final CharSequence charSequence, final int before) {
        // Typing "h" into an empty field gives length 1 and before 0, so the button shows. Typing
        // "i" next also has before 0, but showSendButton returns early because the button is
        // already enabled. Replacing all of "hi" with "yo" gives before 2, which leaves the button
        // as it is.
        if (charSequence.length() == 0) {
            this.hideSendButton();
        }
        else if (charSequence.length() > 0 && before == 0) {
            this.showSendButton();
        }
    }
    
    public final boolean handleImeAction(final int actionId) {
        // Done and Send both hide the keyboard and
        // send. Other actions return false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
            ViewUtils.hideSoftInputFromView(this);
            this.sendMessage();
            return true;
        }
        return false;
    }
    
    public final void sendMessage() {
        // Sends only while emojiButton is enabled, so an IME action on an empty field posts
        // nothing.
        if (this.postMessageListener != null && this.binding.emojiButton.isEnabled()) {
            this.postMessageListener.send(this.binding.editText.getText().toString().trim());
        }
    }
    
    public final void showSendButton() {
        if (!this.binding.emojiButton.isEnabled()) {
            this.binding.emojiButton.setEnabled(true);
            // beginDelayedTransition is called before applyTo so that the constraint change is
            // animated rather than applied instantly.
            TransitionManager.beginDelayedTransition(this.binding.inputLayout);
            this.showConstraints.applyTo(this.binding.inputLayout);
        }
    }
    
    public final void hideSendButton() {
        if (this.binding.emojiButton.isEnabled()) {
            this.binding.emojiButton.setEnabled(false);
            TransitionManager.beginDelayedTransition(this.binding.inputLayout);
            this.hideConstraints.applyTo(this.binding.inputLayout);
        }
    }
    
    public void dismissKeyboard() {
        this.binding.editText.clearFocus();
        ViewUtils.hideSoftInputFromView(this.binding.editText);
    }
    
    @Override
    public void onCleared() {
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listeners are dropped on detach, so the host must set them again after the view is
        // reattached.
        this.postMessageListener = null;
        this.typeListener = null;
    }
    
    public void resetInput() {
        // This hides the loading animation and shows and
        // re-enables the send button.
        this.binding.loadingAnimation.setVisibility(View.GONE);
        this.binding.emojiButton.setVisibility(View.VISIBLE);
        this.binding.emojiButton.setEnabled(true);
        this.binding.editText.requestFocus();
    }
    
    public void setModule(final TextMessageInputFactory module) {
        this.module = module;
        // The module's input is started as soon as the module is attached.
        this.module.getInput().start();
    }
    
    public void setPostMessageListener(final PostMessageListener postMessageListener) {
        this.postMessageListener = postMessageListener;
    }
    
    public void setSending(final boolean sending) {
        if (sending) {
            final LottieAnimationView loadingAnimation = this.binding.loadingAnimation;
            loadingAnimation.setVisibility(View.VISIBLE);
            // The animation is loaded from the MessageLabelIds.secondLabelId resource each time
            // sending starts.
            loadingAnimation.setAnimation(MessageLabelIds.secondLabelId);
            loadingAnimation.playAnimation();
            // Hiding the button with INVISIBLE keeps
            // its space, so the row does not shift while the animation plays.
            this.binding.emojiButton.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            this.binding.emojiButton.setVisibility(View.INVISIBLE);
        }
        else {
            // When sending ends, only the enabled flag is cleared, which blocks sendMessage;
            // visibility is restored by resetInput.
            this.binding.emojiButton.setEnabled(false);
        }
    }
    
    @Override
    public void setText(final String text) {
        this.binding.editText.setText(text);
    }
    
    public void setTypeMessageListener(final TypeMessageListener typeListener) {
        this.typeListener = typeListener;
    }
    
    public void submitText() {
        // Unlike sendMessage, this path ignores the button state and requires module to have been
        // set by setModule.
        this.module.getInput().sendText(this.binding.editText.getText().toString().trim());
    }
    
    public void clearText() {
        // Setting null empties the field and fires onTextChanged, which hides the send button.
        this.binding.editText.setText(null);
    }
}
