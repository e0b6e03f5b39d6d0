/*
 * Binds the footer section of the feedback screen: a ConstraintLayout with a button, an image, a
 * title and a message. FeedbackFlipperBinding calls bind on the footerBinding view. bind requires
 * all four children and throws NullPointerException naming the first missing one. Of these
 * children, only the button is stored, exposed as closeButton.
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

public final class FeedbackTextBinding implements ViewBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The close button.
     */
    @NonNull
    public final Button closeButton;


    /**
     * closeButton holds the view found under buttonTextFooter; the image, title and message are
     * passed in but not kept.
     */
    public FeedbackTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonTextFooter, @NonNull ImageView imageViewFooter, @NonNull TextView titleTextFooter, @NonNull TextView messageTextFooter) {
        this.root = rootView;
        this.closeButton = buttonTextFooter;
    }

    @NonNull
    public static FeedbackTextBinding bind(@NonNull View rootView) {
        // Find the button view
        int idbuttonTextFooter = R.id.buttonTextFooter;
        // Order is button, image, title, message. For example, with both title and message
        // missing, the exception names titleTextFooter.
        Button compbuttonTextFooter = ViewBindings.findChildViewById(rootView, idbuttonTextFooter);
        if (compbuttonTextFooter != null) {
            // Find the image view
            int idimageViewFooter = R.id.imageViewFooter;
            ImageView imageViewFooter = ViewBindings.findChildViewById(rootView, idimageViewFooter);
            if (imageViewFooter != null) {
                // Find the title view
                int idtitleTextFooter = R.id.titleTextFooter;
                TextView titleTextFooter = ViewBindings.findChildViewById(rootView, idtitleTextFooter);
                if (titleTextFooter != null) {
                    // Find the message view
                    int idmessageTextFooter = R.id.messageTextFooter;
                    TextView messageTextFooter = ViewBindings.findChildViewById(rootView, idmessageTextFooter);
                    if (messageTextFooter != null) {
                        // The root must be a ConstraintLayout. The cast is the last step, after
                        // every child check has passed.
                        return new FeedbackTextBinding((ConstraintLayout)rootView, compbuttonTextFooter, imageViewFooter, titleTextFooter, messageTextFooter);
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idmessageTextFooter)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idtitleTextFooter)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idimageViewFooter)));
            }
        } else {
            // getResourceName converts the id into its full resource name for the message, looked
            // up through the root view's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbuttonTextFooter)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
