/*
 * Binds a footer layout with two buttons and a text view under a ConstraintLayout root, and keeps
 * all three as fields. bind checks the primary button, the secondary button and the text in that
 * order, and throws with the first missing ID's resource name. inflate inflates the layout,
 * optionally attaches it, and then binds.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class ProfileCaptureFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button footerPrimaryButton;

    public final Button footerSecondaryButton;

    public final TextView footerText;

    public ProfileCaptureFooterBinding(ConstraintLayout rootView, Button footerPrimaryButton, Button footerSecondaryButton, TextView footerText) {
        this.rootView = rootView;
        this.footerPrimaryButton = footerPrimaryButton;
        this.footerSecondaryButton = footerSecondaryButton;
        this.footerText = footerText;
    }

    public static ProfileCaptureFooterBinding bind(View view) {
        int i = ProfileCaptureIds.footerPrimaryButton;
        // Only descendants of view are searched; a view carrying this ID that is not a Button
        // fails the cast on assignment with ClassCastException.
        Button footerPrimaryButton = ViewBindings.findChildViewById(view, i);
        if (footerPrimaryButton != null) {
            i = ProfileCaptureIds.footerSecondaryButton;
            Button footerSecondaryButton = ViewBindings.findChildViewById(view, i);
            if (footerSecondaryButton != null) {
                i = ProfileCaptureIds.footerText;
                TextView footerText = ViewBindings.findChildViewById(view, i);
                if (footerText != null)
                    return new ProfileCaptureFooterBinding((ConstraintLayout)view, footerPrimaryButton, footerSecondaryButton, footerText);
            }
        }
        // Example: if only footerText is missing, both button lookups succeed, i is left at
        // ProfileCaptureIds.footerText, and that name appears in the message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null; the root joins parent before bind
        // runs, so a bind failure leaves it attached.
        View view = inflater.inflate(ProfileCaptureLayouts.footerLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
