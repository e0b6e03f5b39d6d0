/*
 * Binds a moderation menu panel: a LinearLayout root holding a confirm button and message and
 * title text views. inflate builds the panel from its layout ID, optionally attaches it to a
 * parent, then hands it to bind. bind looks up the three children and returns an object holding
 * direct references to them. Binding fails with an exception naming the first child view it cannot
 * find, so a binding made by bind never holds a null child.
 */
package net.jalvivia.android.live.video.room.moderation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.live.video.room.moderation.ModerationLayoutIds;
import net.jalvivia.android.live.video.room.moderation.ModerationViewIds;

public final class VideoRoomModerationMenuDialogBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final Button confirmButton;
    public final TextView messageView;
    public final TextView titleView;

    public VideoRoomModerationMenuDialogBinding(LinearLayout root, Button confirmButton, TextView messageView, TextView titleView) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Children are checked in the order confirm, message, title. The first missing one sets id and
     * breaks out of the labeled block, so only that one is named even if several are absent. The
     * cast of rootView to LinearLayout throws ClassCastException if the root is of another type.
     */
    public static VideoRoomModerationMenuDialogBinding bind(View rootView) {
        int id = 0;
        missingId: {
            Button confirmButton = ViewBindings.findChildViewById(rootView, ModerationViewIds.confirmButton);
            if (confirmButton == null) {
                id = ModerationViewIds.confirmButton;
                break missingId;
            }
            TextView messageView = ViewBindings.findChildViewById(rootView, ModerationViewIds.messageView);
            if (messageView == null) {
                id = ModerationViewIds.messageView;
                break missingId;
            }
            TextView titleView = ViewBindings.findChildViewById(rootView, ModerationViewIds.titleView);
            if (titleView == null) {
                id = ModerationViewIds.titleView;
                break missingId;
            }

            return new VideoRoomModerationMenuDialogBinding((LinearLayout) rootView, confirmButton, messageView, titleView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static VideoRoomModerationMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and it returns
        // the new root rather than the parent, which bind needs. Attachment is then done by
        // addView. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(ModerationLayoutIds.panelLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
