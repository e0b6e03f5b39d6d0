/*
 * Binds a header holding a button, a floating action button and a ProfileCaptureCriteriaHeader.
 * The class offers only bind, with no inflate, so callers must already have the view. The root is
 * stored as given, without a cast, so any View is accepted. Lookups run in field order, and the
 * first one that fails throws with its resource name.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.criteria.ProfileCaptureCriteriaHeader;

public final class ProfileCaptureHeaderBinding implements ViewBinding {
    public final View rootView;

    public final Button headerButton;

    public final FloatingActionButton actionButton;

    public final ProfileCaptureCriteriaHeader criteriaHeader;

    public ProfileCaptureHeaderBinding(View rootView, Button headerButton, FloatingActionButton actionButton, ProfileCaptureCriteriaHeader criteriaHeader) {
        this.rootView = rootView;
        this.headerButton = headerButton;
        this.actionButton = actionButton;
        this.criteriaHeader = criteriaHeader;
    }

    public static ProfileCaptureHeaderBinding bind(View view) {
        int i = ProfileCaptureIds.headerButton;
        // findChildViewById looks only below view, so the header views must sit beneath the root
        // passed in, never be the root itself.
        Button headerButton = ViewBindings.findChildViewById(view, i);
        if (headerButton != null) {
            i = ProfileCaptureIds.actionButton;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(view, i);
            if (actionButton != null) {
                i = ProfileCaptureIds.criteriaHeader;
                ProfileCaptureCriteriaHeader criteriaHeader = ViewBindings.findChildViewById(view, i);
                if (criteriaHeader != null)
                    return new ProfileCaptureHeaderBinding(view, headerButton, actionButton, criteriaHeader);
            }
        }
        // Example: with headerButton found but nothing under ProfileCaptureIds.actionButton, i
        // holds that ID, the exception names it, and criteriaHeader is never looked up.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
