/*
 * Binds a step layout under a ConstraintLayout root that holds an action button, five icons, five
 * labels and a confirm button. bind checks all twelve views in that order. It returns a binding or
 * throws naming the first missing ID. Only the action button, the confirm button and the fifth
 * label are kept as fields. inflate inflates the layout, may attach it, and then calls bind.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class ProfileCaptureFirstStepBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so it throws ClassCastException for other
     * root types.
     */
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final Button confirmButton;

    /**
     * The only label retained; the other four labels and every icon are verified in bind but not
     * stored.
     */
    public final TextView fifthStepLabel;

    // Views without a field here are only checked for presence in bind().
    public ProfileCaptureFirstStepBinding(ConstraintLayout rootView, Button actionButton, ImageView firstStepIcon, ImageView secondStepIcon, ImageView thirdStepIcon, ImageView fourthStepIcon, ImageView fifthStepIcon, TextView firstStepLabel, TextView secondStepLabel, TextView thirdStepLabel, TextView fourthStepLabel, TextView fifthStepLabel, Button confirmButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.fifthStepLabel = fifthStepLabel;
    }

    public static ProfileCaptureFirstStepBinding bind(View view) {
        // i is reassigned before each lookup, so whichever lookup fails leaves its own ID in i for
        // the error message.
        int i = ProfileCaptureIds.actionButton;
        // findChildViewById searches only the descendants of view and returns null on no match;
        // the assignment casts the generic result, so a view with this ID but another class throws
        // ClassCastException.
        Button actionButton = ViewBindings.findChildViewById(view, i);
        if (actionButton != null) {
            i = ProfileCaptureIds.firstStepIcon;
            ImageView firstStepIcon = ViewBindings.findChildViewById(view, i);
            if (firstStepIcon != null) {
                i = ProfileCaptureIds.secondStepIcon;
                ImageView secondStepIcon = ViewBindings.findChildViewById(view, i);
                if (secondStepIcon != null) {
                    i = ProfileCaptureIds.thirdStepIcon;
                    ImageView thirdStepIcon = ViewBindings.findChildViewById(view, i);
                    if (thirdStepIcon != null) {
                        i = ProfileCaptureIds.fourthStepIcon;
                        ImageView fourthStepIcon = ViewBindings.findChildViewById(view, i);
                        if (fourthStepIcon != null) {
                            i = ProfileCaptureIds.fifthStepIcon;
                            ImageView fifthStepIcon = ViewBindings.findChildViewById(view, i);
                            if (fifthStepIcon != null) {
                                i = ProfileCaptureIds.firstStepLabel;
                                TextView firstStepLabel = ViewBindings.findChildViewById(view, i);
                                if (firstStepLabel != null) {
                                    i = ProfileCaptureIds.secondStepLabel;
                                    TextView secondStepLabel = ViewBindings.findChildViewById(view, i);
                                    if (secondStepLabel != null) {
                                        i = ProfileCaptureIds.thirdStepLabel;
                                        TextView thirdStepLabel = ViewBindings.findChildViewById(view, i);
                                        if (thirdStepLabel != null) {
                                            i = ProfileCaptureIds.fourthStepLabel;
                                            TextView fourthStepLabel = ViewBindings.findChildViewById(view, i);
                                            if (fourthStepLabel != null) {
                                                i = ProfileCaptureIds.fifthStepLabel;
                                                TextView fifthStepLabel = ViewBindings.findChildViewById(view, i);
                                                if (fifthStepLabel != null) {
                                                    i = ProfileCaptureIds.confirmButton;
                                                    Button confirmButton = ViewBindings.findChildViewById(view, i);
                                                    // The only success path, reached after all twelve
                                                    // lookups return non-null views.
                                                    if (confirmButton != null)
                                                        return new ProfileCaptureFirstStepBinding((ConstraintLayout)view, actionButton, firstStepIcon, secondStepIcon, thirdStepIcon, fourthStepIcon, fifthStepIcon, firstStepLabel, secondStepLabel, thirdStepLabel, fourthStepLabel, fifthStepLabel, confirmButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the action button and all five icons present but firstStepLabel absent,
        // six lookups pass, the seventh returns null, i equals ProfileCaptureIds.firstStepLabel,
        // and the message carries that resource name. An ID unknown to the resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureFirstStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root without attaching it; attachToParent true
        // requires a non-null parent, and the root is added before bind validates it.
        View view = inflater.inflate(ProfileCaptureLayouts.firstStepLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Narrows the return type to ConstraintLayout so callers skip a cast.
        return this.rootView;
    }
}
