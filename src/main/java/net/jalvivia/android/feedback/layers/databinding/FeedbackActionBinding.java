/*
 * Binds a ConstraintLayout body section with an image, a message text and two buttons, and serves
 * as bodyBinding inside FeedbackFlipperBinding. bind requires all four children by id and checks
 * them in a fixed order, throwing NullPointerException on the first absent one. Only the root and
 * the two buttons are kept as fields.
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

public final class FeedbackActionBinding implements ViewBinding {

    /**
     * The secondary button.
     */
    @NonNull
    public final Button secondaryButton;

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The primary button.
     */
    @NonNull
    public final Button primaryButton;


    /**
     * Stores only the root and the two buttons; the image and message arguments are received but
     * not kept.
     */
    public FeedbackActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBody, @NonNull Button primaryButtonBody, @NonNull TextView messageTextBody, @NonNull Button secondaryButtonBody) {
        this.root = rootView;
        this.primaryButton = primaryButtonBody;
        this.secondaryButton = secondaryButtonBody;
    }

    @NonNull
    public static FeedbackActionBinding bind(@NonNull View rootView) {
        // Find the image view
        int idimageViewBody = R.id.imageViewBody;
        // Lookup order is image, primary button, message, secondary button. When several views are
        // missing, the message names the first in that order, for example imageViewBody.
        ImageView compimageViewBody = ViewBindings.findChildViewById(rootView, idimageViewBody);
        if (compimageViewBody != null) {
            // Find the primary button
            int idprimaryButtonBody = R.id.primaryButtonBody;
            Button compprimaryButtonBody = ViewBindings.findChildViewById(rootView, idprimaryButtonBody);
            if (compprimaryButtonBody != null) {
                // Find the message view
                int idmessageTextBody = R.id.messageTextBody;
                TextView messageTextBody = ViewBindings.findChildViewById(rootView, idmessageTextBody);
                if (messageTextBody != null) {
                    // Find the secondary button
                    int idsecondaryButtonBody = R.id.secondaryButtonBody;
                    Button secondaryButtonBody = ViewBindings.findChildViewById(rootView, idsecondaryButtonBody);
                    if (secondaryButtonBody != null) {
                        // Reaching here means every lookup succeeded. The root is then cast to
                        // ConstraintLayout, which throws ClassCastException if the root is another
                        // type.
                        return new FeedbackActionBinding((ConstraintLayout)rootView, compimageViewBody, compprimaryButtonBody, messageTextBody, secondaryButtonBody);
                    } else {
                        // getResourceName turns the int id into its package:type/entry name, so
                        // the message names the view instead of a bare number.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idsecondaryButtonBody)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idmessageTextBody)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idprimaryButtonBody)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idimageViewBody)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
