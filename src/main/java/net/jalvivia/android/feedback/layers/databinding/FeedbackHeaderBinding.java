/*
 * Binds the header section of the feedback screen: a ConstraintLayout with an image, a message
 * text, and primary and secondary buttons. FeedbackFlipperBinding.bind calls bind on the view it
 * finds under headerBinding. bind checks the four children in order and throws
 * NullPointerException naming the first missing id. The image is required but not kept as a field.
 */
package net.jalvivia.android.feedback.layers.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.feedback.layers.R;

public final class FeedbackHeaderBinding implements ViewBinding {

    /**
     * The same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The primary button.
     */
    @NonNull
    public final Button primaryButton;

    /**
     * The message.
     */
    @NonNull
    public final TextView messageText;

    /**
     * The secondary button.
     */
    @NonNull
    public final Button secondaryButton;


    /**
     * The ImageView argument is not stored; the other three views go into the public fields.
     */
    public FeedbackHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewHeader, @NonNull Button button, @NonNull TextView textView, @NonNull Button secondaryButtonHeader) {
        this.root = rootView;
        this.primaryButton = button;
        this.messageText = textView;
        this.secondaryButton = secondaryButtonHeader;
    }

    @NonNull
    public static FeedbackHeaderBinding bind(@NonNull View rootView) {
        // Find the image view
        int idimageViewHeader = R.id.imageViewHeader;
        ImageView compimageViewHeader = ViewBindings.findChildViewById(rootView, idimageViewHeader);
        if (compimageViewHeader != null) {
            // Find the primary button
            int idprimaryButtonHeader = R.id.primaryButtonHeader;
            // The primary button is looked up under primaryButtonHeader, a different id from the
            // body section's primaryButtonBody.
            Button button = ViewBindings.findChildViewById(rootView, idprimaryButtonHeader);
            if (button != null) {
                // Find the message view
                int idmessageText = R.id.messageText;
                TextView textView = ViewBindings.findChildViewById(rootView, idmessageText);
                if (textView != null) {
                    // Find the secondary button
                    int idsecondaryButtonHeader = R.id.secondaryButtonHeader;
                    Button secondaryButton = ViewBindings.findChildViewById(rootView, idsecondaryButtonHeader);
                    if (secondaryButton != null) {
                        // The cast runs only once all four children are found, so a
                        // non-ConstraintLayout root that is also missing a child reports the
                        // missing child, not a ClassCastException.
                        return new FeedbackHeaderBinding((ConstraintLayout)rootView, compimageViewHeader, button, textView, secondaryButton);
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idsecondaryButtonHeader)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idmessageText)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idprimaryButtonHeader)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idimageViewHeader)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
