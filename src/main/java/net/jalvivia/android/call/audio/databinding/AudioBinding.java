/*
 * Collects the audio call screen's views into one object. bind takes an inflated FrameLayout and
 * fetches fifteen children by id, one after another, giving up at the first that is absent.
 * inflate inflates the layout and then calls bind, so both paths share the same checks and the
 * same exception. The constructor receives every looked-up view in lookup order, but only some are
 * stored in public final fields.
 */
package net.jalvivia.android.call.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.call.audio.AudioIds;
import net.jalvivia.android.call.audio.AudioLayout;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class AudioBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout avatarContainer;
    public final ViewFlipper controlFlipper;
    public final CheckBox muteCheckBox;
    public final CheckBox speakerCheckBox;
    public final Chronometer timer;
    public final FloatingActionButton hangupButton;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView backgroundImage;
    public final Button answerButton;
    public final LinearLayout actionsLayout;
    public final TextView statusText;

    public AudioBinding(FrameLayout root,
                        FrameLayout avatarContainer,
                        TextView headerText,
                        ViewFlipper controlFlipper,
                        CheckBox muteCheckBox,
                        CheckBox speakerCheckBox,
                        Chronometer timer,
                        TextView titleText,
                        FloatingActionButton hangupButton,
                        ImageView avatarImage,
                        TextView nameText,
                        ImageView backgroundImage,
                        Button answerButton,
                        RoundedAvatarLayout avatarLayout,
                        LinearLayout actionsLayout,
                        TextView statusText,
                        TextView footerText) {
        this.root = root;
        // bind passes the same FrameLayout for root and avatarContainer, so these two fields
        // always refer to one view.
        this.avatarContainer = avatarContainer;
        this.controlFlipper = controlFlipper;
        this.muteCheckBox = muteCheckBox;
        this.speakerCheckBox = speakerCheckBox;
        this.timer = timer;
        this.hangupButton = hangupButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.backgroundImage = backgroundImage;
        this.answerButton = answerButton;
        this.actionsLayout = actionsLayout;
        this.statusText = statusText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Before each lookup the id is written to the local id. A null result breaks out of the
     * labeled block, and the throw below then reports whichever id was written last. For example,
     * if muteCheckBox is absent, headerText and controlFlipper have already been found, id holds
     * AudioIds.muteCheckBox, and the rest are never searched. When several views are missing, only
     * the first one in this order is reported.
     */
    public static AudioBinding bind(View view) {
        int id;
        missingId:
        {
            // This cast runs before any lookup. A root that is not a FrameLayout throws
            // ClassCastException even when every child exists.
            FrameLayout root = (FrameLayout) view;

            id = AudioIds.headerText;
            // findChildViewById returns the requested type through a generic cast. A view of a
            // different class under one of these ids therefore fails with ClassCastException at
            // the assignment, not with the missing-view message.
            TextView headerText = ViewBindings.findChildViewById(view, id);
            if (headerText == null) {
                break missingId;
            }

            id = AudioIds.controlFlipper;
            ViewFlipper controlFlipper = ViewBindings.findChildViewById(view, id);
            if (controlFlipper == null) {
                break missingId;
            }

            id = AudioIds.muteCheckBox;
            CheckBox muteCheckBox = ViewBindings.findChildViewById(view, id);
            if (muteCheckBox == null) {
                break missingId;
            }

            id = AudioIds.speakerCheckBox;
            CheckBox speakerCheckBox = ViewBindings.findChildViewById(view, id);
            if (speakerCheckBox == null) {
                break missingId;
            }

            id = AudioIds.timer;
            Chronometer timer = ViewBindings.findChildViewById(view, id);
            if (timer == null) {
                break missingId;
            }

            id = AudioIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = AudioIds.hangupButton;
            FloatingActionButton hangupButton = ViewBindings.findChildViewById(view, id);
            if (hangupButton == null) {
                break missingId;
            }

            id = AudioIds.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = AudioIds.nameText;
            TextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = AudioIds.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(view, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = AudioIds.answerButton;
            Button answerButton = ViewBindings.findChildViewById(view, id);
            if (answerButton == null) {
                break missingId;
            }

            id = AudioIds.avatarLayout;
            // avatarLayout is required like every other view here. A layout without it is rejected
            // before the later actionsLayout, statusText and footerText lookups run.
            RoundedAvatarLayout avatarLayout = ViewBindings.findChildViewById(view, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = AudioIds.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(view, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = AudioIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            id = AudioIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            // root is passed twice, first as root and then as avatarContainer.
            return new AudioBinding(root,
                                    root,
                                    headerText,
                                    controlFlipper,
                                    muteCheckBox,
                                    speakerCheckBox,
                                    timer,
                                    titleText,
                                    hangupButton,
                                    avatarImage,
                                    nameText,
                                    backgroundImage,
                                    answerButton,
                                    avatarLayout,
                                    actionsLayout,
                                    statusText,
                                    footerText);
        }
        // getResourceName turns the failed id into its package:type/entry name for the message. It
        // throws Resources.NotFoundException instead if the id is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }

    public static AudioBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {

        // The layout is always inflated unattached. parent still lets the inflater build the
        // root's layout params. The view is added by hand only when attachToParent is true, and
        // since addView runs before bind, a bind failure leaves the view in parent.
        View view = inflater.inflate(AudioLayout.Layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
