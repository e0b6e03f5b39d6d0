/*
 * Wraps a layout whose root is itself an IconLayer, so root and iconLayer refer to the same view.
 * inflate builds it from RoomsLayoutIds.iconLayer and optionally attaches it to the parent. bind
 * checks only that the root is non-null and of the right type.
 */
package net.jalvivia.android.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import net.jalvivia.android.design.IconLayer;
import net.jalvivia.android.live.video.rooms.RoomsLayoutIds;

public final class BanVideoRoomDialogBinding implements androidx.viewbinding.ViewBinding {
    public final IconLayer root;
    public final IconLayer iconLayer;

    public BanVideoRoomDialogBinding(IconLayer root, IconLayer iconLayer) {
        this.root = root;
        this.iconLayer = iconLayer;
    }

    @Override
    public IconLayer getRoot() {
        return root;
    }

    public static BanVideoRoomDialogBinding bind(View rootView) {
        // A null rootView throws NullPointerException with the message rootView. A root that is
        // not an IconLayer throws ClassCastException at the casts.
        Objects.requireNonNull(rootView, "rootView");
        return new BanVideoRoomDialogBinding((IconLayer) rootView, (IconLayer) rootView);
    }

    public static BanVideoRoomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(RoomsLayoutIds.iconLayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
