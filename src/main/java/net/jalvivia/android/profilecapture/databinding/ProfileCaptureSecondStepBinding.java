/*
 * Binds a step layout under a ConstraintLayout root; its bind checks ten views: an action button,
 * four icons, the first, second, third and fifth labels, and a confirm button. bind requests no
 * fifth icon or fourth label, so it succeeds whether or not those exist. Only the action and
 * confirm buttons become fields. inflate inflates the layout, optionally attaches it to parent and
 * then runs bind.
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

public final class ProfileCaptureSecondStepBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so another root type throws
     * ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final Button confirmButton;

    // Views without a field here are only checked for presence in bind().
    public ProfileCaptureSecondStepBinding(ConstraintLayout rootView, Button actionButton, ImageView firstStepIcon, ImageView secondStepIcon, ImageView thirdStepIcon, ImageView fourthStepIcon, TextView firstStepLabel, TextView secondStepLabel, TextView thirdStepLabel, TextView fifthStepLabel, Button confirmButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
    }

    public static ProfileCaptureSecondStepBinding bind(View view) {
        // Each branch resets i before its lookup, so the throw below can name the view that came
        // back null.
        int i = ProfileCaptureIds.actionButton;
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
                            i = ProfileCaptureIds.firstStepLabel;
                            TextView firstStepLabel = ViewBindings.findChildViewById(view, i);
                            if (firstStepLabel != null) {
                                i = ProfileCaptureIds.secondStepLabel;
                                TextView secondStepLabel = ViewBindings.findChildViewById(view, i);
                                if (secondStepLabel != null) {
                                    i = ProfileCaptureIds.thirdStepLabel;
                                    TextView thirdStepLabel = ViewBindings.findChildViewById(view, i);
                                    if (thirdStepLabel != null) {
                                        i = ProfileCaptureIds.fifthStepLabel;
                                        // Looked up straight after thirdStepLabel; fourthStepLabel
                                        // is not requested here.
                                        TextView fifthStepLabel = ViewBindings.findChildViewById(view, i);
                                        if (fifthStepLabel != null) {
                                            i = ProfileCaptureIds.confirmButton;
                                            Button confirmButton = ViewBindings.findChildViewById(view, i);
                                            if (confirmButton != null)
                                                return new ProfileCaptureSecondStepBinding((ConstraintLayout)view, actionButton, firstStepIcon, secondStepIcon, thirdStepIcon, fourthStepIcon, firstStepLabel, secondStepLabel, thirdStepLabel, fifthStepLabel, confirmButton);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if thirdStepIcon is missing, the action button and the first two icons pass,
        // the fourth lookup returns null, i equals ProfileCaptureIds.thirdStepIcon, and that name
        // is in the message. An ID unknown to the resources makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureSecondStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params;
        // a true attachToParent needs a non-null parent and adds the root before bind can fail.
        View view = inflater.inflate(ProfileCaptureLayouts.secondStepLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
