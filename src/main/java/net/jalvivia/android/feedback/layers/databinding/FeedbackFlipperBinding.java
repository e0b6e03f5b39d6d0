/*
 * Binds the feedback screen: a ConstraintLayout root with a close button, a ViewFlipper and three
 * nested sections. bind finds each section by id and delegates to FeedbackHeaderBinding,
 * FeedbackActionBinding and FeedbackTextBinding in turn, and each of these demands its own
 * children. One call therefore either yields a fully wired tree or throws NullPointerException
 * naming the first missing id. inflate builds the view from FeedbackLayouts.layout before binding
 * it.
 */
package net.jalvivia.android.feedback.layers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.feedback.layers.FeedbackLayouts;
import net.jalvivia.android.feedback.layers.R;

public final class FeedbackFlipperBinding implements ViewBinding {

    /**
     * The body binding wrapper containing the action layout.
     */
    @NonNull
    public final FeedbackActionBinding bodyBinding;
    /**
     * The close button.
     */
    @NonNull
    public final ImageButton closeButton;
    /**
     * The flipper's root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The header binding wrapper containing the actions layout.
     */
    @NonNull
    public final FeedbackHeaderBinding headerBinding;

    /**
     * The flipper.
     */
    @NonNull
    public final ViewFlipper flipper;

    /**
     * The footer binding wrapper containing the text layout.
     */
    @NonNull
    public final FeedbackTextBinding footerBinding;


    /**
     * Stores each argument unchanged. When called from bind, the nested bindings arrive already
     * bound, so this constructor does no lookups.
     */
    public FeedbackFlipperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull FeedbackHeaderBinding headerBinding, @NonNull FeedbackActionBinding bodyBinding, @NonNull FeedbackTextBinding footerBinding, @NonNull ViewFlipper flipper) {
        this.root = rootView;
        this.closeButton = closeButton;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
        this.flipper = flipper;
    }

    @NonNull
    public static FeedbackFlipperBinding bind(@NonNull View rootView) {
        // Find the closeButton
        int idcloseButton = R.id.closeButton;
        // Lookup order is close button, header, body, footer, flipper. The first absent view
        // decides the exception, and that includes an absent child inside a nested section.
        ImageButton compcloseButton = ViewBindings.findChildViewById(rootView, idcloseButton);
        if (compcloseButton != null) {
            // Find the header binding
            int idheaderBinding = R.id.headerBinding;
            View headerbindingView = ViewBindings.findChildViewById(rootView, idheaderBinding);
            if (headerbindingView != null) {
                // The header subtree is bound completely before the body is looked up, so a header
                // fault hides any later fault.
                FeedbackHeaderBinding headerBinding = FeedbackHeaderBinding.bind(headerbindingView);
                // Find the body binding
                int idbodyBinding = R.id.bodyBinding;
                View bodyViewBinding = ViewBindings.findChildViewById(rootView, idbodyBinding);
                if (bodyViewBinding != null) {
                    // The view with id bodyBinding is bound as a FeedbackActionBinding.
                    FeedbackActionBinding bodyBinding = FeedbackActionBinding.bind(bodyViewBinding);
                    // Find the footer binding
                    int idfooterBinding = R.id.footerBinding;
                    View compfooterBinding = ViewBindings.findChildViewById(rootView, idfooterBinding);
                    if (compfooterBinding != null) {
                        // The footer view is wrapped as a FeedbackTextBinding. Its closeButton
                        // comes from id buttonTextFooter and is a different lookup from this
                        // class's own closeButton.
                        FeedbackTextBinding footerBinding = FeedbackTextBinding.bind(compfooterBinding);
                        // Find the flipper
                        int idflipper = R.id.flipper;
                        ViewFlipper flipper = ViewBindings.findChildViewById(rootView, idflipper);
                        if (flipper != null) {
                            return new FeedbackFlipperBinding((ConstraintLayout)rootView, compcloseButton, headerBinding, bodyBinding, footerBinding, flipper);
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idflipper)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idfooterBinding)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idbodyBinding)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idheaderBinding)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(idcloseButton)));
        }
    }

    @NonNull
    public static FeedbackFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root layout params suited to parent. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(FeedbackLayouts.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so when a view is missing the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
