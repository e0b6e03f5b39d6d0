/*
 * Binds the message section of the care flow: a ConstraintLayout with a button, a message text and
 * an icon. FlowCareScreenBinding.bind calls bind on the view under messageBinding. bind requires
 * the three children in order and throws NullPointerException naming the first one missing. The
 * constructor keeps the button and the message but not the icon.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.R;

public final class FlowCareMessageBinding implements ViewBinding {

    /**
     * The call button.
     */
    @NonNull
    public final Button actionButton;

    /**
     * The message.
     */
    @NonNull
    public final TextView messageText;

    /**
     * The call root
     */
    @NonNull
    public final ConstraintLayout root;


    /**
     * The button found under buttonCall becomes actionButton and textCallMessage becomes
     * messageText; the iconView argument is not stored.
     */
    public FlowCareMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCall, @NonNull TextView textCallMessage, @NonNull ImageView iconView) {
        this.root = rootView;
        this.actionButton = buttonCall;
        this.messageText = textCallMessage;
    }

    @NonNull
    public static FlowCareMessageBinding bind(@NonNull View rootView) {
        // Find the call button
        int idbuttonCall = R.id.buttonCall;
        // Order is buttonCall, textCallMessage, iconView. If the button is missing, the other two
        // are never looked up.
        Button compbuttonCall = ViewBindings.findChildViewById(rootView, idbuttonCall);
        if (compbuttonCall != null) {
            // Find the call text
            int idtextCallMessage = R.id.textCallMessage;
            TextView textCallMessage = ViewBindings.findChildViewById(rootView, idtextCallMessage);
            if (textCallMessage != null) {
                // Find the image view
                int idiconView = R.id.iconView;
                ImageView iconView = ViewBindings.findChildViewById(rootView, idiconView);
                if (iconView != null) {
                    // The root is cast last, after all three children are found.
                    return new FlowCareMessageBinding((ConstraintLayout) rootView, compbuttonCall, textCallMessage, iconView);
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idiconView)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idtextCallMessage)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbuttonCall)));
        }
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
