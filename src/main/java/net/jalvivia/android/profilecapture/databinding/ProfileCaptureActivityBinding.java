/*
 * Binds the views of the activity layout to typed final fields so callers reach them without
 * repeated lookups. Callers either call inflate, which builds the layout and hands its root to
 * bind, or pass a root they already have straight to bind. bind looks up nine IDs in a fixed
 * order. It returns a fully populated binding or throws naming the first ID it could not find, so
 * a returned binding never holds a null view.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class ProfileCaptureActivityBinding implements ViewBinding {
    /**
     * bind casts the view it receives to CoordinatorLayout before constructing, so any other root
     * type throws ClassCastException.
     */
    public final CoordinatorLayout rootView;

    public final ViewFlipper viewFlipper;

    public final Button firstButton;

    public final Button secondButton;

    public final FloatingActionButton actionButton;

    public final ImageView avatarImage;

    public final RoundedAvatarLayout roundedAvatar;

    public final Button thirdButton;

    public final Button fourthButton;

    // Views without a field here are only checked for presence in bind().
    public ProfileCaptureActivityBinding(CoordinatorLayout rootView, ViewFlipper viewFlipper, Button firstButton, Button secondButton, FloatingActionButton actionButton, ImageView avatarImage, RoundedAvatarLayout roundedAvatar, Button thirdButton, Button fourthButton, TextView messageText) {
        this.rootView = rootView;
        this.viewFlipper = viewFlipper;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.roundedAvatar = roundedAvatar;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public static ProfileCaptureActivityBinding bind(View view) {
        // i holds the ID of the lookup being tried, and every branch reassigns it before
        // searching, so when control falls out of the nested ifs it names the view that came back
        // null.
        int i = ProfileCaptureIds.viewFlipper;
        // findChildViewById searches the descendants of view, not view itself, and returns null
        // when nothing matches. The result is cast to ViewFlipper on assignment, so a view with
        // this ID but another class throws ClassCastException rather than being reported as
        // missing.
        ViewFlipper viewFlipper = ViewBindings.findChildViewById(view, i);
        if (viewFlipper != null) {
            i = ProfileCaptureIds.firstButton;
            Button firstButton = ViewBindings.findChildViewById(view, i);
            if (firstButton != null) {
                i = ProfileCaptureIds.secondButton;
                Button secondButton = ViewBindings.findChildViewById(view, i);
                if (secondButton != null) {
                    i = ProfileCaptureIds.actionButton;
                    FloatingActionButton actionButton = ViewBindings.findChildViewById(view, i);
                    if (actionButton != null) {
                        i = ProfileCaptureIds.avatarImage;
                        ImageView avatarImage = ViewBindings.findChildViewById(view, i);
                        if (avatarImage != null) {
                            i = ProfileCaptureIds.roundedAvatar;
                            RoundedAvatarLayout roundedAvatar = ViewBindings.findChildViewById(view, i);
                            if (roundedAvatar != null) {
                                i = ProfileCaptureIds.thirdButton;
                                Button thirdButton = ViewBindings.findChildViewById(view, i);
                                if (thirdButton != null) {
                                    i = ProfileCaptureIds.fourthButton;
                                    Button fourthButton = ViewBindings.findChildViewById(view, i);
                                    if (fourthButton != null) {
                                        i = ProfileCaptureIds.messageText;
                                        TextView messageText = ViewBindings.findChildViewById(view, i);
                                        if (messageText != null)
                                            return new ProfileCaptureActivityBinding((CoordinatorLayout)view, viewFlipper, firstButton, secondButton, actionButton, avatarImage, roundedAvatar, thirdButton, fourthButton, messageText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Example: if avatarImage is absent, the first
        // four lookups succeed, i was last set to ProfileCaptureIds.avatarImage, and the message
        // ends with that ID's full resource name. getResourceName throws
        // Resources.NotFoundException instead if i is not a defined resource.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build the root's
        // layout params from parent without attaching it; parent may be null only when
        // attachToParent is false.
        View view = inflater.inflate(ProfileCaptureLayouts.activityLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        // bind runs after addView, so if a required view is missing the root is already inside
        // parent when the exception is thrown.
        return bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Narrows ViewBinding's View return to CoordinatorLayout so callers need no cast.
        return this.rootView;
    }
}
